/*
 * Edits one TipoServico record on a panel. currentObjectToScreen fills the identifier, priority
 * and active box from a loaded record, and screenToCurrentObject builds a new record from those
 * three controls and puts it in currentObject. getDAO returns the TipoServico DAO, and
 * getFirstFocus places the cursor on the priority when the form opens.
 */
package mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico;

import com.touchcomp.basementor.model.vo.TipoServico;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for TipoServico records: the priority of the service type, and whether requests and service
 * orders may still use it.
 */
public class TipoServicoFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtPrioridade;
    private ContatoLabel lblPrioridade;
    private ContatoCheckBox chcAtivo;

    public TipoServicoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is changed on screen when no record is loaded.
        if (currentObject != null) {
            TipoServico vo = (TipoServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtPrioridade.setShort(vo.getPrioridade());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Only the identifier, priority and active flag are copied into the new record, which then
        // replaces currentObject, so the values on screen win over the loaded record.
        TipoServico vo = new TipoServico();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPrioridade(txtPrioridade.getShort());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoServicoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the priority rather than on the identifier above it.
        txtPrioridade.requestFocus();
    }

    /**
     * Stacks the label, identifier, priority label, priority field and active box in a single
     * column of a GridBagLayout, each label on the row above its field.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtPrioridade = new ContatoShortTextField();
        lblPrioridade = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblPrioridade.setText("Prioridade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblPrioridade, gridBagConstraints);

        txtPrioridade.setToolTipText("Informe a Prioridade do Tipo de Serviço");
        txtPrioridade.setMinimumSize(new java.awt.Dimension(60, 18));
        txtPrioridade.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPrioridade, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The weights on the last component take all the spare space, which with the northwest
        // anchors keeps the form in the top left corner instead of centred.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(chcAtivo, gridBagConstraints);
    }
}
