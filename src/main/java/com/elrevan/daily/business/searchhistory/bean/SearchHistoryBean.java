package com.elrevan.daily.business.searchhistory.bean;

/**
 * One saved search word. The history is stored as a JSON array of these; two entries are equal
 * when their words are equal.
 */
public class SearchHistoryBean {

    private String name;

    public SearchHistoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchHistoryBean)) {
            return false;
        }
        SearchHistoryBean other = (SearchHistoryBean) o;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
