/*
 * Models a text-check response: a result holding an overall suggestion and six lists of strings,
 * one each for porn, abuse, ad, flood, contraband and politics. The nested getters replace null
 * with "" or an empty ArrayList and keep it in the field, so later calls share one list. The
 * top-level getResult does not do this: it returns null until a result is set, so callers must
 * check it before chaining into getDetail().
 */
package com.melrera.miaoliao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为内容安全返回的实体类文本模块
 */
public class HwTextResultBean extends BaseBean {


    /**
     * result : {"suggestion":"pass","detail":{"porn":[],"abuse":[],"ad":[],"flood":[],"contraband":[],"politics":[]}}
     */

    private ResultDTO result;

    /**
     * Returns the stored value as is, null included; unlike the nested getters it creates no
     * default.
     */
    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        /**
         * suggestion : pass
         * detail : {"porn":[],"abuse":[],"ad":[],"flood":[],"contraband":[],"politics":[]}
         */

        private String suggestion;
        private DetailDTO detail;

        public DetailDTO getDetail() {
            if(detail==null){
                detail=new DetailDTO();
            }
            return detail;
        }

        /**
         * An absent suggestion reads as "", so comparing it with a known value gives false instead
         * of a NullPointerException.
         */
        public String getSuggestion() {
            if(suggestion==null){
                suggestion="";
            }
            return suggestion;
        }

        public void setDetail(DetailDTO detail) {
            this.detail = detail;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        /**
         * Each category list holds plain strings. An empty list, whether it was received or
         * created by the getter, means no entries for that category. The list returned is the
         * stored one, so adding to it changes the bean.
         */
        public static class DetailDTO {
            private List<String> porn;
            private List<String> abuse;
            private List<String> ad;
            private List<String> flood;
            private List<String> contraband;
            private List<String> politics;

            public List<String> getAbuse() {
                if(abuse==null){
                    abuse=new ArrayList<>();
                }
                return abuse;
            }

            public List<String> getAd() {
                if(ad==null){
                    ad=new ArrayList<>();
                }
                return ad;
            }

            public List<String> getContraband() {
                if(contraband==null){
                    contraband=new ArrayList<>();
                }
                return contraband;
            }

            public List<String> getFlood() {
                if(flood==null){
                    flood=new ArrayList<>();
                }
                return flood;
            }

            public List<String> getPolitics() {
                if(politics==null){
                    politics=new ArrayList<>();
                }
                return politics;
            }

            public List<String> getPorn() {
                if(porn==null){
                    porn=new ArrayList<>();
                }
                return porn;
            }

            public void setAbuse(List<String> abuse) {
                this.abuse = abuse;
            }

            public void setAd(List<String> ad) {
                this.ad = ad;
            }

            public void setContraband(List<String> contraband) {
                this.contraband = contraband;
            }

            public void setFlood(List<String> flood) {
                this.flood = flood;
            }

            public void setPolitics(List<String> politics) {
                this.politics = politics;
            }

            public void setPorn(List<String> porn) {
                this.porn = porn;
            }
        }
    }
}
