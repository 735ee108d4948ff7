package app.data.evaluation;

/**
 * 网络请求异常
 */

public class ApiRuntimeException extends RuntimeException {
}
