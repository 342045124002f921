/*
 * Edit screen for a sub-component swap, with an identifier and two equipment search panels: one
 * for the sub-component being moved and one for the destination asset. screenToCurrentObject
 * builds a fresh swap from the panels. confirmAction then hands it to
 * ColetaUtilities.saveTrocaSubComponenteAtivo and keeps the object that call returns as the
 * current one.
 */
package mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The swap of an asset's sub-component: the sub-component leaves the asset that holds it and, when
 * a destination is given, becomes a sub-component of the destination, whose control point states
 * it takes. The equipment popup opens it with the sub-component chosen.
 */
public class TrocaSubComponenteAtivoFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlAtivoDestino;
    private SearchEntityFrame pnlAtivoSubComponente;
    private IdentificadorTextField txtIdentificador;

    public TrocaSubComponenteAtivoFrame() {
        initComponents();
        // Both panels search the equipment DAO, so the sub-component and the destination are both
        // Equipamento records.
        pnlAtivoSubComponente.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        pnlAtivoDestino.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TrocaSubComponenteAtivo vo = (TrocaSubComponenteAtivo) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // Each panel needs its object set and then its own currentObjectToScreen call before
            // that object is shown.
            pnlAtivoSubComponente.setCurrentObject(vo.getAtivoSubComponente());
            pnlAtivoSubComponente.currentObjectToScreen();
            pnlAtivoDestino.setCurrentObject(vo.getAtivoDestino());
            pnlAtivoDestino.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new swap is built on each call, so only the identifier and the two equipments come
        // from the screen; nothing else of an earlier object carries over.
        TrocaSubComponenteAtivo vo = new TrocaSubComponenteAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivoSubComponente((Equipamento) pnlAtivoSubComponente.getCurrentObject());
        vo.setAtivoDestino((Equipamento) pnlAtivoDestino.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTrocaSubComponenteAtivo();
    }

    /**
     * Saved through the swap's service, which moves the sub-component.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The returned swap replaces the current object, so any later step works with the saved
        // object.
        currentObject = ColetaUtilities.saveTrocaSubComponenteAtivo((TrocaSubComponenteAtivo) currentObject);
    }

    @Override
    public boolean isValidBeforeSave() {
        // With no current object the save is refused without a message. The destination may stay
        // empty, because only the sub-component is required.
        TrocaSubComponenteAtivo vo = (TrocaSubComponenteAtivo) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getAtivoSubComponente() == null) {
            ContatoDialogsHelper.showError("Informe o Sub-Componente!");
            pnlAtivoSubComponente.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        pnlAtivoDestino.requestFocus();
    }

    /**
     * Stacks the label, identifier, sub-component panel and destination panel in column 0, rows 0
     * to 3, all anchored top-left. Only the destination panel has weights, so it takes any extra
     * space.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlAtivoSubComponente = new SearchEntityFrame();
        pnlAtivoDestino = new SearchEntityFrame();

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

        pnlAtivoSubComponente.setBorder(BorderFactory.createTitledBorder("Sub-Componente"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlAtivoSubComponente, gridBagConstraints);

        pnlAtivoDestino.setBorder(BorderFactory.createTitledBorder("Ativo Destino"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlAtivoDestino, gridBagConstraints);
    }
}
