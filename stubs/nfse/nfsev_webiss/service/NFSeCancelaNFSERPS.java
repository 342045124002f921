/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.service;

public class NFSeCancelaNFSERPS {

    public static class EncapsuledMessageRec {
    }
}
