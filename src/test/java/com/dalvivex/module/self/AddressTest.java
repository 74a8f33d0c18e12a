/*
 * Drives the delivery-address screens under Robolectric with a logged-in session and checks what
 * each screen renders. setUp logs in and waits for location.db to be fully copied. The helpers
 * hand results back between screens, tap list rows by their text, and turn list rows into
 * comparable strings. fill walks NewAddAct through the three region pickers in order and saves.
 * The tests cover the list screen, the checkout's address box and LocationDao's province, city and
 * area queries.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.call;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.saveAddress;
import static com.dalvivex.ServerTestSupport.text;
import static com.dalvivex.ServerTestSupport.type;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.db.dao.LocationDao;
import com.dalvivex.module.home.activity.AccountCenterAct;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.AddressAct;
import com.dalvivex.module.self.activity.ChooseAreaAct;
import com.dalvivex.module.self.activity.ChooseCityAct;
import com.dalvivex.module.self.activity.ChooseRegionAct;
import com.dalvivex.module.self.activity.NewAddAct;
import com.dalvivex.module.self.domain.Province;
import com.dalvivex.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivery addresses: the list (AddressAct), adding and editing (NewAddAct with the region picker on
 * the shipped location.db) and the checkout's address, against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * The application context's files directory is where Utils.initFile places location.db for the
     * region screens and LocationDao.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Every test here reads or writes addresses on the server, so each one starts with an
        // account signed in.
        ServerTestSupport.logIn();
        Utils.initFile(context); // as SplashAct does
        // The copy is compared by length against the asset in the source tree. Waiting for the
        // lengths to match keeps the pickers and LocationDao from reading a partly written file.
        File db = new File(context.getFilesDir(), "location.db");
        waitFor(() -> db.length() == new File("src/main/assets/location.db").length());
    }

    /** Hands the finished screen's result to the screen that started it, as Android does. */
    private static void back(Activity from, Activity to, Intent started) {
        // A screen that has not finished has not settled its result yet, so handing it back early
        // would deliver a stale or empty result.
        assertTrue(from.isFinishing());
        // The result is delivered against the Intent that started the screen, so it reaches the
        // caller's result handling as though Android had returned it.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps the row of the screen's list whose text is the given one. */
    private static void tapRow(Activity screen, int list, String text) {
        ListView rows = screen.findViewById(list);
        // The province, city and area lists all label their rows with tv_province, so this one
        // loop serves all three pickers. getView with a null convertView builds a fresh row to
        // read.
        for (int i = 0; i < rows.getCount(); i++) {
            if (text.equals(text(rows.getAdapter().getView(i, null, rows), R.id.tv_province))) {
                // The item click goes to position i with no view and id 0, which is enough for a
                // listener that works from the position.
                rows.performItemClick(null, i, 0);
                return;
            }
        }
        // Running past the last row means no row matched, and the error names the missing text.
        throw new AssertionError(text);
    }

    /** Fills NewAddAct, picking the region through the province, city and area screens, and saves. */
    private static void fill(NewAddAct add, String name, String street, String... region) throws Exception {
        type(add, R.id.et_add_name, name);
        // The phone and postcode stay fixed. Only the name, the street and the region differ
        // between calls.
        type(add, R.id.et_add_phone, "13912345678");
        type(add, R.id.et_add_street, street);
        type(add, R.id.et_add_postcode, "210000");
        // Each picker is opened from the intent the previous tap started, so the three taps must
        // run in this order.
        add.findViewById(R.id.tv_add_area).performClick();
        Intent pick = next(ChooseRegionAct.class);
        ChooseRegionAct provinces = open(pick);
        tapRow(provinces, R.id.lv_region, region[0]);
        Intent pickCity = next(ChooseCityAct.class);
        ChooseCityAct cities = open(pickCity);
        tapRow(cities, R.id.lv_region, region[1]);
        Intent pickArea = next(ChooseAreaAct.class);
        ChooseAreaAct areas = open(pickArea);
        tapRow(areas, R.id.lv_region, region[2]);
        // Results travel back innermost first. Area to city, then city to province, then province
        // to NewAddAct, because each outer picker finishes only after its inner one has returned.
        back(areas, cities, pickArea);
        back(cities, provinces, pickCity);
        back(provinces, add, pick);
        // The chosen names joined by single spaces, for example "江苏省 南京市 秦淮区".
        assertEquals(String.join(" ", region), text(add, R.id.tv_add_area));
        // The title's right button saves. Saving goes to the server, so the screen finishes only
        // after the answer, hence the wait.
        add.findViewById(R.id.tv_public_title_right).performClick();
        waitFor(add::isFinishing);
    }

    /** The rows AddressAct shows once the list has this many: name, address and whether it is the default. */
    private static List<String> rows(AddressAct list, int count) throws Exception {
        ListView rows = list.findViewById(R.id.lv_add_address);
        // The adapter may be set late and filled after a server reply, so this waits for both the
        // adapter and the expected count.
        waitFor(() -> rows.getAdapter() != null && rows.getCount() == count);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // A row reads as name, a space, then the region followed directly by the street, plus
            // " 默认" when the img_add marker is visible.
            shown.add(text(row, R.id.tv_add_name) + " " + text(row, R.id.tv_add_address)
                    + (row.findViewById(R.id.img_add).getVisibility() == View.VISIBLE ? " 默认" : ""));
        }
        return shown;
    }

    @Test
    public void anAddressAddedThroughNewAddActShowsInTheEmptyList() throws Exception {
        AddressAct list = Robolectric.buildActivity(AddressAct.class).setup().get();
        // With no saved addresses the list starts empty, and the no-data panel is the sign that
        // loading has ended.
        waitFor(() -> list.findViewById(R.id.ll_address_nodata).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.tv_public_title_right).performClick();
        Intent started = next(NewAddAct.class);
        NewAddAct add = open(started);
        fill(add, "李四", "珠江路8号", "江苏省", "南京市", "秦淮区");
        back(add, list, started);
        // The only address becomes the default without being chosen, and the no-data panel is
        // hidden once a row exists.
        assertEquals(List.of("李四 江苏省 南京市 秦淮区珠江路8号 默认"), rows(list, 1));
        assertEquals(View.GONE, list.findViewById(R.id.ll_address_nodata).getVisibility());
    }

    @Test
    public void theRowButtonsEditAnAddressAndDeleteItAfterConfirming() throws Exception {
        // Both addresses are saved with the same street, 中山路1号, under the area codes 320102 and
        // 440305. The first one saved becomes the default and is shown first.
        saveAddress("张三", "320102");
        saveAddress("王五", "440305");
        AddressAct list = Robolectric.buildActivity(AddressAct.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_add_address);
        // Called here only to wait until both rows have loaded.
        rows(list, 2);
        // bt_add_compile opens NewAddAct on that row's address, with its fields already filled in,
        // as the street check below shows.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.bt_add_compile).performClick();
        Intent started = next(NewAddAct.class);
        NewAddAct edit = open(started);
        assertEquals("中山路1号", ((EditText) edit.findViewById(R.id.et_add_street)).getText().toString());
        fill(edit, "张三", "湖南路2号", "浙江省", "杭州市", "西湖区");
        back(edit, list, started);
        // The list reloads after the edit returns, so the row is read again until the new region
        // and street appear.
        waitFor(() -> rows(list, 2).get(0).equals("张三 浙江省 杭州市 西湖区湖南路2号 默认"));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.bt_add_del).performClick();
        // Deleting asks first, and only the confirm button in the dialog sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_s_enter).performClick(); // 确定
        waitFor(() -> rows.getCount() == 1);
        // The toast uses a custom view, so its text is read from tv_title inside that view.
        assertEquals("删除成功！", text(ShadowToast.getLatestToast().getView(), R.id.tv_title));
        assertEquals(List.of("王五 广东省 深圳市 南山区中山路1号 默认"), rows(list, 1)); // the default left: the other one is
    }

    @Test
    public void tappingAnotherAddressMakesItTheOnlyDefault() throws Exception {
        saveAddress("张三", "320102");
        saveAddress("王五", "440305");
        AddressAct list = Robolectric.buildActivity(AddressAct.class).setup().get();
        // Waits for both rows before tapping the second one.
        rows(list, 2);
        ((ListView) list.findViewById(R.id.lv_add_address)).performItemClick(null, 1, 0);
        // The change goes through the server and the list reloads. The new default's marker is
        // waited for, and the first row is then checked to have lost its marker.
        waitFor(() -> rows(list, 2).get(1).endsWith("默认"));
        assertEquals("张三 江苏省 南京市 玄武区中山路1号", rows(list, 2).get(0));
    }

    @Test
    public void theCheckoutTakesANewAddressOrOneChosenFromTheList() throws Exception {
        // Puts product p6-5 in the cart and fetches the checkout data for it, which
        // AccountCenterAct receives under the account_center_res extra.
        BaseResponse added = call(cb -> HomeDataTool.getInstance().addCartProd(null, "p6-5", 1, -1, cb));
        assertTrue(added.getData(), added.isSuccess());
        AccountCenterRes res = call(cb -> HomeDataTool.getInstance().accountCenter(null, null, "p6-5", cb));
        AccountCenterAct checkout = open(new Intent(context, AccountCenterAct.class).putExtra("account_center_res", res));
        // Tapping tv_ac_add_address sends the checkout to NewAddAct. The address saved there comes
        // back as the checkout's result.
        checkout.findViewById(R.id.tv_ac_add_address).performClick();
        Intent started = next(NewAddAct.class);
        NewAddAct add = open(started);
        fill(add, "李四", "珠江路8号", "上海市", "上海市", "徐汇区");
        back(add, checkout, started);
        assertEquals("李四", text(checkout, R.id.tv_ac_consignee));
        // The municipality is listed as both province and city, so 上海市 appears twice.
        assertEquals("上海市 上海市 徐汇区珠江路8号", text(checkout, R.id.tv_ac_address));

        // A second address is saved directly, so the list opened below holds two rows.
        saveAddress("王五", "440305");
        checkout.findViewById(R.id.rl_ac_address_info).performClick();
        started = next(AddressAct.class);
        AddressAct list = open(started);
        rows(list, 2);
        ((ListView) list.findViewById(R.id.lv_add_address)).performItemClick(null, 1, 0);
        back(list, checkout, started);
        assertEquals("王五", text(checkout, R.id.tv_ac_consignee));
        assertEquals("广东省 深圳市 南山区中山路1号", text(checkout, R.id.tv_ac_address));
    }

    /**
     * Builds one string per region as its name followed by its id. Level 1 reads the province
     * fields, level 2 the city fields, and any other level the area fields.
     */
    private static List<String> names(List<Province> regions, int level) {
        List<String> names = new ArrayList<>();
        for (Province region : regions) {
            names.add(level == 1 ? region.getProvinceName() + region.getProvinceId()
                    : level == 2 ? region.getCityName() + region.getCityId() : region.getAreaName() + region.getAreaId());
        }
        return names;
    }

    @Test
    public void locationDaoListsProvincesThenTheCitiesAndAreasUnderTheChosenOne() {
        // Ids nest by prefix. City 3201 lies under province 32 and area 440305 under city 4403, so
        // getCities and getAreas take the parent's id.
        assertEquals(List.of("北京市11", "上海市31", "江苏省32", "浙江省33", "广东省44"), names(LocationDao.getProvinces(), 1));
        assertEquals(List.of("南京市3201", "无锡市3202", "苏州市3205"), names(LocationDao.getCities("32"), 2));
        assertEquals(List.of("罗湖区440303", "福田区440304", "南山区440305"), names(LocationDao.getAreas("4403"), 3));
    }
}
