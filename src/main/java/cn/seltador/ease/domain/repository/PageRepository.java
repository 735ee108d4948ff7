/*
 * Empty interface: it declares no methods, so implementing it adds no obligations.
 */
package cn.seltador.ease.domain.repository;

public interface PageRepository {
}
