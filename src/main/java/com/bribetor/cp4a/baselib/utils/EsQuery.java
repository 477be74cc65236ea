/*
 * Collects search conditions, sort keys, paging and a global value in call order, then turns them
 * into request parameters. Each builder method appends one QueryModel to queryBody and returns
 * this, so calls chain. query serializes the whole list to JSON, logs it, and pairs it with the
 * index name.
 */
package com.bribetor.cp4a.baselib.utils;

import com.bribetor.cp4a.baselib.logger.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsQuery {
    /**
     * Each constant carries the Elasticsearch bool-clause name sent as the filter: and is "must",
     * not is "must_not", or is "should".
     */
    public enum Filter {
        and("must"), not("must_not"), or("should");

        private String code;

        Filter(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public enum Order {
        desc, asc
    }

    /**
     * Each model's type field is the constant's name(), e.g. Type.match_phrase is sent as
     * "match_phrase".
     */
    enum Type {term, wildcard, prefix, match_phrase, sort, page, global}

    private List<QueryModel> queryBody = new ArrayList<>();

    /**
     * Term conditions use the name exactly as given, with no ".keyword" suffix.
     */
    public EsQuery addKeyword(String name, String value, Filter filter) {
        queryBody.add(new QueryModel(name, value, filter, Type.term));
        return this;
    }

    public EsQuery addString(String name, String value, Filter filter) {
        addString(name, value, filter, true);
        return this;
    }

    public EsQuery addString(String name, String value, Filter filter, boolean asKeyword) {
        // When asKeyword is true, ".keyword" is appended to the name: "title" becomes
        // "title.keyword". The three-argument overloads pass true.
        QueryModel queryModel = new QueryModel(asKeyword ? String.format("%s.keyword", name) : name, value, filter, Type.match_phrase);
        queryBody.add(queryModel);
        return this;
    }

    /**
     * Wildcard conditions; like addString, the three-argument form appends ".keyword" to the name.
     */
    public EsQuery addPattern(String name, String value, Filter filter) {
        addPattern(name, value, filter, true);
        return this;
    }

    public EsQuery addPattern(String name, String value, Filter filter, boolean asKeyword) {
        QueryModel queryModel = new QueryModel(asKeyword ? String.format("%s.keyword", name) : name, value, filter, Type.wildcard);
        queryBody.add(queryModel);
        return this;
    }

    public EsQuery addStartWith(String name, String value, Filter filter) {
        addStartWith(name, value, filter, true);
        return this;
    }

    public EsQuery addStartWith(String name, String value, Filter filter, boolean asKeyword) {
        QueryModel queryModel = new QueryModel(asKeyword ? String.format("%s.keyword", name) : name, value, filter, Type.prefix);
        queryBody.add(queryModel);
        return this;
    }

    public EsQuery addSort(String name) {
        addSort(name, Order.asc);
        return this;
    }

    /**
     * Sort defaults differ from the other builders: order asc and asKeyword false.
     */
    public EsQuery addSort(String name, Order order) {
        addSort(name, order, false);
        return this;
    }

    public EsQuery addSort(String name, Order order, boolean asKeyword) {
        // The value is the order's name, "asc" or "desc"; sort entries carry no filter.
        QueryModel queryModel = new QueryModel(asKeyword ? String.format("%s.keyword", name) : name, order.name(), Type.sort);
        queryBody.add(queryModel);
        return this;
    }

    public EsQuery addPage(int startPage, int pageSize) {
        // Paging is packed into one value string: addPage(2, 20) yields "2,20", with no name and
        // no filter set.
        QueryModel queryModel = new QueryModel(String.format("%s,%s", startPage, pageSize), Type.page);
        queryBody.add(queryModel);
        return this;
    }

    public EsQuery addGlobal(String globalVal) {
        QueryModel queryModel = new QueryModel(globalVal, Type.global);
        queryBody.add(queryModel);
        return this;
    }

    /**
     * Entries are never removed, so calling this again after more add calls returns a body that
     * still includes the earlier entries.
     */
    public Map<String, String> query(String indexName) {
        Map<String, String> paramsMap = new HashMap<>();
        String json = JsonUtil.listToJson(queryBody);
        MyLog.d(json);
        paramsMap.put("esJsonQuery", json);
        paramsMap.put("indexName", indexName);
        return paramsMap;
    }

    private class QueryModel {
        private String value;
        private String type;
        private String name;
        private String filter;

        public QueryModel(String name, String value, Filter filter, Type type) {
            this.name = name;
            this.value = value;
            // A null filter throws NullPointerException here, so every condition method needs a
            // non-null Filter.
            this.filter = filter.getCode();
            this.type = type.name();
        }

        public QueryModel(String name, String value, Type type) {
            this.name = name;
            this.value = value;
            this.type = type.name();
        }

        /**
         * Used by page and global entries, which set only value and type.
         */
        public QueryModel(String globalVal, Type type) {
            this.value = globalVal;
            this.type = type.name();
        }
    }
}
