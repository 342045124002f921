package mentor.service.impl.nfsesefaz.nfsev_webiss;

public class UtilCancelaNFSERPS {
}
