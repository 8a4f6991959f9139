/*
 * Models an image-check response as a tree. A top-level result holds an overall suggestion, a
 * suggestion for each of politics, terrorism and porn, and lists of detail hits for each category,
 * where a hit has a confidence and a label. Every getter that returns an object, list, String or
 * Double replaces a null field with an empty default (a new object, an empty ArrayList, "" or 0.0)
 * and stores it in the field. Callers can therefore chain calls such as
 * getResult().getDetail().getPorn() without null checks. Because the default is stored, later
 * calls return the same instance, and changes to a returned list stay in the bean. Setters store
 * what they are given, null included, and the next getter call replaces that null again.
 */
package com.melrera.miaoliao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为内容审核图片模块
 */
public class HwImageResultBean extends BaseBean {

    /**
     * result : {"suggestion":"block","category_suggestions":{"politics":"pass","terrorism":"pass","porn":"block"},"detail":{"politics":[],"terrorism":[],"porn":[{"confidence":1,"label":"porn"}]}}
     */

    private ResultDTO result;

    /**
     * Never returns null: an unset result becomes an empty ResultDTO kept in the field, and that
     * object's own getters then yield "" and empty children.
     */
    public ResultDTO getResult() {
        if(result==null){
            result=new ResultDTO();
        }
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        /**
         * suggestion : block
         * category_suggestions : {"politics":"pass","terrorism":"pass","porn":"block"}
         * detail : {"politics":[],"terrorism":[],"porn":[{"confidence":1,"label":"porn"}]}
         */

        private String suggestion;
        private CategorySuggestionsDTO category_suggestions;
        private DetailDTO detail;

        /**
         * Created on first use like the other children, so a response with no category_suggestions
         * key still gives three "" suggestions instead of a NullPointerException.
         */
        public CategorySuggestionsDTO getCategory_suggestions() {
            if(category_suggestions==null){
                category_suggestions=new CategorySuggestionsDTO();
            }
            return category_suggestions;
        }

        public DetailDTO getDetail() {
            if(detail==null){
                detail=new DetailDTO();
            }
            return detail;
        }

        /**
         * An absent suggestion reads as "", so a check such as "block".equals(getSuggestion())
         * gives false rather than throwing.
         */
        public String getSuggestion() {
            if(suggestion==null){
                suggestion="";
            }
            return suggestion;
        }

        public void setCategory_suggestions(CategorySuggestionsDTO category_suggestions) {
            this.category_suggestions = category_suggestions;
        }

        public void setDetail(DetailDTO detail) {
            this.detail = detail;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        /**
         * Holds one suggestion string per category; each getter turns a missing category into ""
         * and keeps it, so an absent category never equals a real suggestion value.
         */
        public static class CategorySuggestionsDTO {
            /**
             * politics : pass
             * terrorism : pass
             * porn : block
             */

            private String politics;
            private String terrorism;
            private String porn;

            public String getPolitics() {
                if(politics==null){
                    politics="";
                }
                return politics;
            }

            public String getTerrorism() {
                if(terrorism==null){
                    terrorism="";
                }
                return terrorism;
            }

            public String getPorn() {
                if(porn==null){
                    porn="";
                }
                return porn;
            }

            public void setPolitics(String politics) {
                this.politics = politics;
            }

            public void setTerrorism(String terrorism) {
                this.terrorism = terrorism;
            }

            public void setPorn(String porn) {
                this.porn = porn;
            }
        }

        public static class DetailDTO {
            /**
             * politics has no element type, so its entries can only be read as Object, while
             * terrorism and porn hold typed hits with confidence and label.
             */
            private List<?> politics;
            private List<TerrorismDTO> terrorism;
            private List<PornDTO> porn;

            public List<?> getPolitics() {
                if(politics==null){
                    politics=new ArrayList<>();
                }
                return politics;
            }

            public List<PornDTO> getPorn() {
                if(porn==null){
                    porn=new ArrayList<>();
                }
                return porn;
            }

            public List<TerrorismDTO> getTerrorism() {
                if(terrorism==null){
                    terrorism=new ArrayList<>();
                }
                return terrorism;
            }

            public void setPolitics(List<?> politics) {
                this.politics = politics;
            }
            public void setPorn(List<PornDTO> porn) {
                this.porn = porn;
            }

            public void setTerrorism(List<TerrorismDTO> terrorism) {
                this.terrorism = terrorism;
            }

            /**
             * One porn hit; a missing confidence reads as 0.0 and a missing label as "", and both
             * defaults are stored back into the fields on first read.
             */
            public static class PornDTO {
                /**
                 * confidence : 1
                 * label : porn
                 */

                private Double confidence;
                private String label;

                public Double getConfidence() {
                    if(confidence==null){
                        confidence=0.0;
                    }
                    return confidence;
                }

                public String getLabel() {
                    if(label==null){
                        label="";
                    }
                    return label;
                }

                public void setConfidence(Double confidence) {
                    this.confidence = confidence;
                }

                public void setLabel(String label) {
                    this.label = label;
                }
            }

            /**
             * Same fields and defaults as PornDTO but a separate type, so code that handles both
             * categories must deal with each class on its own.
             */
            public static class TerrorismDTO {
                private Double confidence;
                private String label;

                public Double getConfidence() {
                    if(confidence==null){
                        confidence=0.0;
                    }
                    return confidence;
                }

                public String getLabel() {
                    if(label==null){
                        label="";
                    }
                    return label;
                }

                public void setConfidence(Double confidence) {
                    this.confidence = confidence;
                }

                public void setLabel(String label) {
                    this.label = label;
                }
            }
        }
    }
}
