/*
 * Checks the preference wrappers. A stored object and a string list come back equal. ConfigStore
 * writes and reads the same store that PreferenceStore uses, while PreferenceStore2 keeps its own
 * separate values.
 */
package app.clean2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    /**
     * A plain class with no annotations; Gson restores its two fields by name.
     */
    public static class Order {
        String outTradeNo;
        int amount;
    }

    @Test
    public void objectsAndListsSurviveAsJson() {
        Order order = new Order();
        order.outTradeNo = "T1";
        order.amount = 599;
        PreferenceStore.getInstance().putObject("geted_pay_to_out_trade_no_local", order);
        Order back = PreferenceStore.getInstance().getObject("geted_pay_to_out_trade_no_local", Order.class);
        assertEquals("T1", back.outTradeNo);
        assertEquals(599, back.amount);
        // A key that was never written yields null, not an empty object.
        assertNull(PreferenceStore.getInstance().getObject("geted_userlogin_bean_local", Order.class));

        PreferenceStore.getInstance().putListString("key_denied_permission", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), PreferenceStore.getInstance().getListString("key_denied_permission"));
    }

    @Test
    public void configStoreSharesTheMainStore() {
        ConfigStore.put("mobile_storage_permiss_request", true);
        assertTrue(PreferenceStore.getInstance().getBoolean("mobile_storage_permiss_request"));
        // The service agreement number was never set, so getLong returns the default 7. That value
        // is stored under the current-agreement key and read back through PreferenceStore.
        ConfigStore.put("mobile_current_agreement_number", ConfigStore.getLong("mobile_service_agreement_number", 7L));
        assertEquals(7L, PreferenceStore.getInstance().getLong("mobile_current_agreement_number"));
        ConfigStore.put("garbage_clean_large_list_other", Arrays.asList("x"));
        // The list is read back with a TypeToken so that the element type List<String> is kept.
        // The unchecked cast matches that type.
        List<String> list = (List<String>) ConfigStore.getGenericObj("garbage_clean_large_list_other",
                new TypeToken<List<String>>() {
                }.getType());
        assertEquals(Arrays.asList("x"), list);
    }

    @Test
    public void storesAreSeparateFiles() {
        PreferenceStore.getInstance().putString("First_Link_Time", "1");
        // The key written to PreferenceStore is absent in PreferenceStore2, so the default ""
        // comes back.
        assertEquals("", PreferenceStore2.getInstance().getString("First_Link_Time", ""));
        PreferenceStore2.getInstance().setInteger("click_main_1_count", 3);
        assertEquals(3, PreferenceStore2.getInstance().getInteger("click_main_1_count", 0));
    }
}
