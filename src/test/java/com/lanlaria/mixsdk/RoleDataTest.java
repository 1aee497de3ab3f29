/*
 * Checks role submission through FWSDK.onSubmitExtraData. The first submit of a new role creates
 * it on the server and logs "提交成功"; submitting the same role again logs "角色已存在". Results are read
 * from Robolectric's captured log under tag "tag".
 */
package com.lanlaria.mixsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlaria.mixsdk.bean.User;
import com.zenbevio.customunityactivity.FWSDK;
import com.zenbevio.customunityactivity.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;
import support.Sdk;
import support.TestChannel;

@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {
    private final StandInServer server = Sdk.server();

    @Before
    public void setUp() {
        Sdk.reset();
    }

    @Test
    public void createRoleReachesRoleInfoAndASecondIsAnsweredRoleExists() {
        FWSDK fw = TestChannel.init(Sdk.game());
        User user = TestChannel.login(fw, "u" + System.nanoTime());
        UserData role = new UserData();
        // Type 2 is the value this test uses for creating a role.
        role.dataType = 2;
        // A nanoTime-based id is new on the shared server, so the first hasRole check is false.
        role.roleID = "r" + System.nanoTime();
        role.roleName = "hero";
        role.roleLevel = 1;
        role.zoneID = "1";
        role.zoneName = "one";
        assertFalse(server.hasRole(user.getOpen_id(), role.roleID));

        fw.onSubmitExtraData(role);
        Sdk.waitFor(() -> logged("提交成功"));
        assertTrue(server.hasRole(user.getOpen_id(), role.roleID));

        fw.onSubmitExtraData(role);
        Sdk.waitFor(() -> logged("角色已存在"));
    }

    private static boolean logged(String msg) {
        // ShadowLog keeps every android.util.Log call; this needs an exact message match under tag
        // "tag".
        return ShadowLog.getLogsForTag("tag").stream().anyMatch(l -> msg.equals(l.msg));
    }
}
