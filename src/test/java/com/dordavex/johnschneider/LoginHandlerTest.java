package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class LoginHandlerTest {

    @Test
    public void signInReplyFillsTheMemberData() throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        LoginHandler handler = new LoginHandler();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(
                "<Denim><User Id=\"7\" emailAddress=\"ann@mail.example\" Password=\"pw\" firstName=\"Ann\""
                        + " outId=\"1\" logintype=\"1\" tags=\"a,b\"/></Denim>")));

        assertEquals("7", LoginHandler.userId);
        assertEquals("ann@mail.example", LoginHandler.email);
        assertEquals("Ann", handler.getLoginData().get("firstName"));
        assertEquals("a,b", handler.getLoginData().get("tags"));
    }
}
