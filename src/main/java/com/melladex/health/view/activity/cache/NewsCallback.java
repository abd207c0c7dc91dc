/*
 * Base OkGo callback: onBefore adds an apikey header to each request, and convertSuccess reads the
 * response type from the subclass's generic argument, has NewsConvert parse the body into that
 * type, then closes the response and returns the parsed value.
 */
package com.melladex.health.view.activity.cache;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * <p>描述：自定义Callback</p>
 * onBefore:请求开始前的回调，用于添加头<br>
 * convertSuccess:将响应转换成泛型参数指定的类型<br>
 */
public abstract class NewsCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        request.headers("apikey", "YOUR_API_KEY");
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        NewsConvert<T> convert = NewsConvert.create();

        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        // Only a parameterized argument passes, e.g. an anonymous new
        // NewsCallback<NewsResponse<X>>(){}; NewsCallback<String> throws here.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        convert.setType((ParameterizedType) type);
        T data = convert.convertSuccess(response);
        response.close();
        return data;
    }
}
