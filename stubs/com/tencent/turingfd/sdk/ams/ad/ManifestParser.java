package com.tencent.turingfd.sdk.ams.ad;

import org.w3c.dom.Node;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): reads a manifest
 * written as XML text into a document; a compiled (binary) manifest fails to parse, which
 * ApkPackageReader takes as no package.
 */
public class ManifestParser {
    public Node parse(InputStream in) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }
}
