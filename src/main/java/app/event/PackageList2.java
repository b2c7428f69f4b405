/*
 * Wraps a PackageX list; the constructor stores the given list reference as is.
 */
package app.event;

import com.talradex.tuntu.model.PackageX;

import java.util.List;

public final class PackageList2 {

    public final List<PackageX> packages;

    public PackageList2(List<PackageX> packages) {
        this.packages = packages;
    }

}
