package com.melladex.health.model;

/**
 * 接口成功（code 200）时的返回内容，由 UserApi 从
 * {"code":200,"msg":"...","data":...,"page":{...},"palceCount":0} 填写。
 * data 以 JSON 文本保存，页面再用 GsonUtil 解析。
 *
 * @param <T> 页面声明的数据类型（现为 String）
 */
public class NewsResponse<T> extends BaseBean {

    private String data;
    private Page page;
    private int palceCount;

    /**
     * data 的 JSON 文本：对象、数组为 JSON，字符串带引号，数字为 Gson 的形式（1 为 "1.0"），没有时为 "null"
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * 分页信息，不为 null（没有分页时 hasNext 为 false）
     */
    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public int getPalceCount() {
        return palceCount;
    }

    public void setPalceCount(int palceCount) {
        this.palceCount = palceCount;
    }

    /**
     * 分页：{"pageIndex":1,"pageSize":10,"total":N,"hasNext":false}，页面只读 hasNext
     */
    public static class Page extends BaseBean {
        private boolean hasNext;

        public boolean isHasNext() {
            return hasNext;
        }
    }
}
