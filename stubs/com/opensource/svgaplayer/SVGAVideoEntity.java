// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer animation library), written
// from the app's calls: a loaded animation file, kept as its asset name and bytes; nothing is
// decoded or played.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String name;
    private final byte[] data;

    SVGAVideoEntity(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
