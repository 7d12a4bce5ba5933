/*
 * Checks the shared networking and storage pieces without any screen. JsonCallback.convertResponse
 * is fed hand-built OkHttp responses from raw, for a bean type and for String. An unreadable body
 * is passed to onError to check the toast it shows. KyApp.onCreate is run again to check that a
 * saved token comes back as OkGo's common header.
 */
package com.tc.examheadlines.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.KyApp;
import com.tc.examheadlines.bean.login.LoginLoginBean;
import com.tc.examheadlines.tool.SpTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /**
     * Wraps any body in a 200 response with a JSON media type; the URL is only there because the
     * builder needs a request.
     */
    private static okhttp3.Response raw(String body) {
        return new okhttp3.Response.Builder().request(new Request.Builder().url("http://backend/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    @Test
    public void jsonCallbackReadsTheTypeItsSubclassNames() throws Throwable {
        // The anonymous subclass fixes the type argument to LoginLoginBean; convertResponse is
        // called directly, so onSuccess never runs.
        LoginLoginBean bean = new JsonCallback<LoginLoginBean>() {
            @Override
            public void onSuccess(Response<LoginLoginBean> response) {
            }
        }.convertResponse(raw("{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"t1\",\"type\":2}}"));
        assertTrue(bean.isSuccess());
        assertEquals("t1", bean.data.token);
        assertEquals(2, bean.data.type);

        // With String as the type the body comes back unchanged, even when its code is not a
        // success.
        String body = new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        }.convertResponse(raw("{\"code\":1,\"msg\":\"no\"}"));
        assertEquals("{\"code\":1,\"msg\":\"no\"}", body);
    }

    @Test
    public void jsonCallbackRefusesAnUnreadableBodyAndSaysSo() {
        JsonCallback<BaseBean> callback = new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                fail("no bean in an html page");
            }
        };
        try {
            // An HTML body must throw, and the thrown error is passed to onError as a failed
            // request would be.
            callback.convertResponse(raw("<html>502</html>"));
            fail("an html page is no bean");
        } catch (Throwable expected) {
            callback.onError(Response.error(expected, null));
        }
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedLoginAndTokenOutliveARestart() {
        SpTool.saveToken("token-42");
        SpTool.saveLoginStatus(true);
        SpTool.saveUserType(2);
        ((KyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("token-42", OkGo.getInstance().getCommonHeaders().get("token"));
        assertTrue(SpTool.getLoginStatus());
        assertEquals(2, SpTool.getUserType());
        // Saving false must read back as false, so the stored flag is not stuck at true.
        SpTool.saveLoginStatus(false);
        assertFalse(SpTool.getLoginStatus());
    }
}
