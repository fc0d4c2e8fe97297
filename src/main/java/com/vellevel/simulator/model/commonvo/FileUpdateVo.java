package com.vellevel.simulator.model.commonvo;

import java.util.List;

/**
 * Result of a file upload: {"url":[…]}, the addresses of the stored files in upload order.
 */
public class FileUpdateVo {
    /**
     * One address per uploaded file, in the order the files were sent.
     */
    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
