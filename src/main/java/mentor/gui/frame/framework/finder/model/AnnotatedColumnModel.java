package mentor.gui.frame.framework.finder.model;

import mentor.gui.components.table.StandardColumnModel;

public class AnnotatedColumnModel extends StandardColumnModel {
}
