/*
 * Pretty-prints JSON with Gson and XML with a JAXP identity Transformer, falling back to the input
 * string whenever parsing or formatting throws.
 */
package com.zalredor.leyu.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * 日志输出用的 JSON / XML 缩进格式化，无法解析时原样返回
 */
public class FormatUtils {

    public static String formatJson(String json) {
        try {
            // The text is parsed into a tree and serialised again, so the output spacing never
            // depends on the input's.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }

    public static String formatXml(String xml) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // INDENT alone may add line breaks without spaces; this processor-specific property
            // sets the indent width to 2.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter writer = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            return xml;
        }
    }
}
