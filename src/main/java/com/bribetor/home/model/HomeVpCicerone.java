/*
 * Maps the recommended-guide answer: a resultlist of guides with name, grade, main picture and
 * spoken languages.
 */
package com.bribetor.home.model;

import java.util.List;

/** GuideReserve/home/recoGuide answer: recommended guides. */
public class HomeVpCicerone {
    private List<ResultlistBean> resultlist;

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public static class ResultlistBean {
        private String userName;
        private String grade;
        /**
         * Typed as Object so any JSON shape is accepted. With Gson, a list arrives as a List and
         * text as a String, and JsonUtil.getListToString can turn either into display text.
         */
        private Object adeptLine;
        private String mainPic;
        private List<String> languages;

        public String getUserName() {
            return userName;
        }

        public String getGrade() {
            return grade;
        }

        public Object getAdeptLine() {
            return adeptLine;
        }

        public String getMainPic() {
            return mainPic;
        }

        public List<String> getLanguages() {
            return languages;
        }
    }
}
