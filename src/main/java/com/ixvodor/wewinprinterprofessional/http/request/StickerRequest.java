package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * One page of the stickers of a sticker type. adminFlag 0 asks for the public stickers.
 */
public class StickerRequest {

    private int typeId;
    private int pageNum;
    private int pageSize;
    private int adminFlag;

    public StickerRequest(int typeId, int pageNum, int pageSize) {
        this.typeId = typeId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getAdminFlag() {
        return adminFlag;
    }
}
