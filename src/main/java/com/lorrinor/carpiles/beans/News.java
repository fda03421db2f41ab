/*
 * Holds one page of news articles as content. ChannelFragment appends each page's content to its
 * list, stops offering more pages when a page is shorter than its page size, and builds a tapped
 * row's intent from its type, title, subTitle, image, url and id.
 */
package com.lorrinor.carpiles.beans;

import java.util.List;

/**
 * A page of news articles.
 */
public class News {
    private List<ContentBean> content;
    private int totalElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public static class ContentBean {
        private int id;
        private String title;
        private String subTitle;
        private String image;
        /**
         * ChannelFragment compares this to "URL": that value opens url in WebViewActivity, any
         * other opens NewsDetailActivity.
         */
        private String type;
        private String url;
        private String source;
        private int readCount;
        private String createTime;
        private String itemName;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }

        public int getReadCount() {
            return readCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
