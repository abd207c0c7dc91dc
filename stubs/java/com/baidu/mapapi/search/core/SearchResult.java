/*
 * Stand-in for the Baidu map SDK's search result base (com.baidu.mapapi.search.core), which is not
 * served here: error tells whether the search found something.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
