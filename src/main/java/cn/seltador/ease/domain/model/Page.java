/*
 * Holds one page of results read from JSON: the items plus paging counters.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Page<T> {
    public List<T> data;
    public int perPage;
    public int page;
    public int totalPages;
    public int totalNum;

    public List<T> getSafeData() {
        // A null or empty list is returned as is; otherwise a new list drops null items, e.g. [a,
        // null, b] gives [a, b].
        return isEmpty() ? data : data.stream().filter(Objects::nonNull).collect(Collectors.toList());
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
