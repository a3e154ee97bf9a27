/*
 * Calls the shim's init, login, server selection, real-name certification and pay with lambdas
 * that collect answers in order, then checks the shim's own result types and constants; it also
 * checks that ResUtil looks resources up by type and that Core logs only when given a Context.
 */
package stub.cn.obvifen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stub.cn.obvifen.sdk.common.utils.ResUtil;
import stub.cn.obvifen.sdk.login.QdLoginResult;
import stub.cn.obvifen.sdk.pay.entity.PayCallbackInfo;

/** Every test that touches Core stays in this default configuration: its native library loads once. */
@RunWith(RobolectricTestRunner.class)
public class QdSdkManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Answers in arrival order; login, server selection and certification each add one, so three
     * entries mean none answered twice or not at all.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void initAnswersSuccessThroughTheShim() {
        QdSdkManager.getInstance().init(context, "g1", "c1", "lk", "a1", "game", "t", "portrait", false,
                (flag, msg) -> answers.add(flag + ":" + msg));
        // init must answer with the shim's own success constants.
        assertEquals(QdRegisterCallback.SUCCEEDED + ":" + QdRegisterCallback.SUCCEEDED_DES, answers.get(0));
    }

    @Test
    public void loginAndAccountCallsAnswerInTheShimsTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QdSdkManager shim = QdSdkManager.getInstance();
        shim.login(activity, (code, desc, result) -> answers.add(result));
        shim.SelecServerAction(activity, (code, desc, result) -> answers.add(result));
        String uncertified = shim.getCmCertStatus();
        shim.requestCmCert(activity, (code, desc, result) -> answers.add(desc));
        assertEquals(3, answers.size());
        // The first answer is the login result in the shim's own QdLoginResult type.
        QdLoginResult account = (QdLoginResult) answers.get(0);
        assertNotNull(account.userId);
        assertNotNull(account.token);
        assertEquals("certified", answers.get(2));
        // Certification changes the status the shim reports.
        assertNotEquals(uncertified, shim.getCmCertStatus());
    }

    @Test
    public void payAnswersUnpaidWithTheAmountAsked() {
        QdSdkManager.getInstance().pay(context, "prop1", "game", 600, "Gems", "60 gems", "ext",
                info -> answers.add(info));
        PayCallbackInfo info = (PayCallbackInfo) answers.get(0);
        // The wrapped SDK's unpaid code reaches the shim callback unchanged, as does the amount
        // 600.
        assertEquals(cn.obvifen.sdk.QdSdkManager.PAY_UNPAID, info.statusCode);
        assertEquals(600, info.money);
    }

    @Test
    public void resUtilFindsRealResources() {
        assertNotEquals(0, ResUtil.getLayoutId(context, "qd_common_protocol_dialog"));
        assertNotEquals(0, ResUtil.getId(context, "obvifen_common_protocol_agree_btn"));
        // Lookup is by type: a layout name asked for as a string gives 0.
        assertEquals(0, ResUtil.getStringId(context, "qd_common_protocol_dialog"));
    }

    @Test
    public void coreRunsTheNativeLoaderOnlyWithAContext() {
        String tag = Core.class.getName();
        // A null Context logs nothing under Core's tag; a real one logs exactly one entry.
        Core.init(null);
        assertTrue(ShadowLog.getLogsForTag(tag).isEmpty());
        Core.init(context);
        assertEquals(1, ShadowLog.getLogsForTag(tag).size());
    }
}
