package snow.music.activity.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddressUtilTest {

    @Test
    public void anAddressIsReadInBothFormsAndABadOneGivesNothing() {
        assertEquals("127.0.0.1", AddressUtil.getIsIP("http://127.0.0.1:8080"));
        assertEquals(8080, AddressUtil.getPort("http://127.0.0.1:8080"));
        assertEquals("127.0.0.1", AddressUtil.getIP("127.0.0.1:1234"));
        assertEquals(1234, AddressUtil.getPort("127.0.0.1:1234"));
        assertEquals("", AddressUtil.getIsIP("127.0.0.256"));
        assertEquals("", AddressUtil.getIsIP("music.local:8080"));
        assertEquals(-1, AddressUtil.getPort("127.0.0.1"));
    }
}
