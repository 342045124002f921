package mentor.dao.impl;

public class DAOEvtNFeManifestoDest {
}
