/*
 * Adds one child node under a given tree root for each generation format of the BI held by a
 * temporary BI object. Each child wraps a BIPlayTreeNode, and children keep the order of the
 * format collection.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model.BIPlayTreeNode;

public class BuildTreeFormatosImpressao {

    @SuppressWarnings("unchecked")
    public void buildNodes(BusinessIntelligenceTemp temp, DefaultMutableTreeNode root) throws ClassNotFoundException {
        // Only released generation formats are added to the tree
        for (BusinessIntelligenceFormGer formatoGeracao : temp.getBusinessIntelligence().getFormatosGeracao()) {
            // The wrapper is built for every format, including formats that the check below then
            // leaves out of the tree.
            BIPlayTreeNode biPlayTreeNode = new BIPlayTreeNode(formatoGeracao);

            // A null release flag counts as not released, and only the value 1 passes.
            if ((formatoGeracao.getLiberar() != null) && (formatoGeracao.getLiberar().shortValue() == 1)) {
                DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(biPlayTreeNode);

                root.add(treeNode);
            }
        }
    }
}
