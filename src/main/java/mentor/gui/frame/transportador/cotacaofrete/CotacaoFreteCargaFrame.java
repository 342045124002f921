/*
 * Builds a Swing form for one CotacaoFreteCarga record, with an identifier field, a combo of
 * TipoMedidaCargaCte values and a quantity field. currentObjectToScreen copies the inherited
 * currentObject into the fields, and screenToCurrentObject builds a fresh object from them and
 * stores it back in currentObject. The combo only has choices once afterShow has loaded every
 * TipoMedidaCargaCte through Service. If that lookup fails or finds nothing, afterShow throws
 * FrameDependenceException, so the form cannot be used until such types exist.
 */
package mentor.gui.frame.transportador.cotacaofrete;

import com.touchcomp.basementor.model.vo.CotacaoFreteCarga;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CotacaoFreteCargaFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only by afterShow, to record the full stack trace of a failed lookup before it is
     * turned into a FrameDependenceException.
     */
    private static Logger logger = Logger.getLogger(CotacaoFreteCargaFrame.class);

    private ContatoComboBox cmbTipoMedidaCarga;
    private ContatoToolbarItens contatoToolbarItens;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQuantidade;
    private ContatoLabel lblTipoMedidaCarga;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;

    public CotacaoFreteCargaFrame() {
        initComponents();
        // Must run after initComponents, because contatoToolbarItens is still null before that
        // call creates it.
        contatoToolbarItens.setBasePanel(this);
    }    

    /**
     * Places everything in column 0 of a GridBagLayout: the toolbar at row 0, then label/field
     * pairs at rows 1 to 6, each anchored to the top-left with a small left inset.
     */
    private void initComponents() {

        contatoToolbarItens = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblTipoMedidaCarga = new ContatoLabel();
        cmbTipoMedidaCarga = new ContatoComboBox();
        lblQuantidade = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        contatoToolbarItens.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblTipoMedidaCarga.setText("Tipo de Medida de Carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoMedidaCarga, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoMedidaCarga, gridBagConstraints);

        lblQuantidade.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last cell takes weight, so it absorbs all spare width and height; with the
        // top-left anchor, every field stays packed in the upper-left corner instead of spreading
        // out.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidade, gridBagConstraints);

    }

    
    @Override
    public void currentObjectToScreen() {
        CotacaoFreteCarga vo = (CotacaoFreteCarga) currentObject;
        // A null currentObject leaves the fields holding whatever they showed before; they are not
        // cleared.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The stored type can only be shown as selected if it is among the entries that
            // afterShow put in the combo, so afterShow has to run first.
            cmbTipoMedidaCarga.setSelectedItem(vo.getTipoMedidaCargaCte());
            txtQuantidade.setDouble(vo.getQuantidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new instance, so only the three values on this form reach
        // currentObject; anything else the previous object held is dropped.
        CotacaoFreteCarga vo = new CotacaoFreteCarga();
        vo.setIdentificador(txtIdentificador.getLong());
        // The cast holds because afterShow fills the combo only with objects returned by the
        // TipoMedidaCargaCte DAO.
        vo.setTipoMedidaCargaCte((TipoMedidaCargaCte) cmbTipoMedidaCarga.getSelectedItem());
        vo.setQuantidade(txtQuantidade.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCotacaoFreteCarga();
    }

    @Override
    public void getFirstFocus() {
        // Focus skips the identifier field and starts on the measure-type combo.
        cmbTipoMedidaCarga.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        objects = new ArrayList();
        try {
            // Replaces the empty placeholder list with every record the TipoMedidaCargaCte DAO
            // returns.
            objects = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoMedidaCargaCte());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Medida." + e.getMessage());
        }
        // A null result and an empty list are handled alike: both mean there is nothing to pick.
        if (objects != null && !objects.isEmpty()) {
            // The model is built from an array copy of the result, so the combo lists the types in
            // the order the lookup returned them.
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbTipoMedidaCarga.setModel(model);
        } else {
            // The LinkClass points the user to TipoMedidaCargaCteFrame, where the missing types
            // can be registered before this form is opened again.
            throw new FrameDependenceException(new LinkClass(TipoMedidaCargaCteFrame.class).setTexto("Primeiro, cadastre os Tipos de Medida Carga Cte."));
        }
    }

    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens;
    }
    
}
