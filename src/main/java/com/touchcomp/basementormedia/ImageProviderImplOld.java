/*
 * Maps each screen image to a classpath resource. Every public getter passes a fixed name to get,
 * which builds the path /images/<name>.png, and names prefixed images60/ resolve into that
 * subfolder. A missing file yields null rather than an error, so callers receive null for it.
 */
package com.touchcomp.basementormedia;

import java.net.URL;

/**
 * The images of the screens, read from /images (the large toolbar ones from /images/images60).
 */
public class ImageProviderImplOld {

    /**
     * The leading slash makes the path absolute on the classpath, so the lookup does not depend on
     * this class's package. For example, images60/save becomes /images/images60/save.png.
     */
    private URL get(String nome) {
        return getClass().getResource("/images/" + nome + ".png");
    }

    public URL getImageCancel() {
        return get("cancel");
    }

    public URL getImageFind() {
        return get("find");
    }

    public URL getImageScreen() {
        return get("screen");
    }

    public URL getImageCheck() {
        return get("check");
    }

    /**
     * The file name iconeMentor differs from the method name, so renaming the resource means
     * changing this string.
     */
    public URL getImageIconSystem() {
        return get("iconeMentor");
    }

    /**
     * Looks up atention.png; the string must match the resource's file name exactly as it is
     * spelled.
     */
    public URL getImageAttention() {
        return get("atention");
    }

    public URL getImageDelete() {
        return get("delete");
    }

    public URL getImageClipboard() {
        return get("clipboard");
    }

    /**
     * The up and down arrows come from paracima.png and parabaixo.png.
     */
    public URL getImageUp() {
        return get("paracima");
    }

    public URL getImageDown() {
        return get("parabaixo");
    }

    public URL getImageNew() {
        return get("new");
    }

    public URL getImageConnect() {
        return get("connect");
    }

    public URL getImagePrint() {
        return get("print");
    }

    public URL getImageList() {
        return get("list");
    }

    public URL getImageUpdate() {
        return get("update");
    }

    public URL getImageSelectAll() {
        return get("selectall");
    }

    public URL getImageSelectAny() {
        return get("selectany");
    }

    public URL getImageSelectFirst() {
        return get("first");
    }

    public URL getImageSelectPrior() {
        return get("prior");
    }

    /**
     * From here on, the getters ending in L read from the images60 subfolder. Some share a base
     * name with a small image, such as new, cancel, delete and print, so the two must stay in
     * separate folders.
     */
    public URL getImageNewL() {
        return get("images60/new");
    }

    public URL getImageCloneL() {
        return get("images60/clone");
    }

    public URL getImageEditL() {
        return get("images60/edit");
    }

    public URL getImageSaveL() {
        return get("images60/save");
    }

    public URL getImageCancelL() {
        return get("images60/cancel");
    }

    public URL getImageDeleteL() {
        return get("images60/delete");
    }

    public URL getImageDeleteManyL() {
        return get("images60/delete_many");
    }

    public URL getImageFullScreenL() {
        return get("images60/full_screen");
    }

    public URL getImagePrintL() {
        return get("images60/print");
    }

    public URL getImageHelpL() {
        return get("images60/help");
    }

    public URL getImageCalculatorL() {
        return get("images60/calculator");
    }

    public URL getImageSearchL() {
        return get("images60/search");
    }

    public URL getImageTouchL() {
        return get("images60/touch");
    }

    public URL getImageChartL() {
        return get("images60/chart");
    }

    public URL getImageAttachmentsL() {
        return get("images60/attachments");
    }
}
