/*
 * Builds a Swing form for one CotacaoFreteDocumento, with an identifier and four numeric totals:
 * item count, volume count, total weight and total goods value. The constructor creates the
 * widgets and then binds the toolbar to this panel. currentObjectToScreen copies the five values
 * from the inherited currentObject into the fields. screenToCurrentObject builds a new
 * CotacaoFreteDocumento from those fields and stores it as currentObject. No lookups run when the
 * form is shown, so it needs nothing loaded beforehand.
 */
package mentor.gui.frame.transportador.cotacaofrete;

import com.touchcomp.basementor.model.vo.CotacaoFreteDocumento;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CotacaoFreteDocumentoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens contatoToolbarItens;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPesoTotal;
    private ContatoLabel lblQtdTotalItens;
    private ContatoLabel lblQtdTotalVolumes;
    private ContatoLabel lblValorTotalMercadoria;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtQtdTotalItens;
    private ContatoDoubleTextField txtQtdTotalVolumes;
    private ContatoDoubleTextField txtValorTotalMercadoria;

    public CotacaoFreteDocumentoFrame() {
        initComponents();
        initEvents();
    }

    private void initEvents() {
        // Must come after initComponents, which is where the toolbar is created.
        getContatoToolbarItens().setBasePanel(this);
    }

    /**
     * Lays out four columns: the toolbar spans all four at row 0, and the identifier sits in
     * column 0 at rows 1 and 2. The four totals then follow as labels in row 3 with their fields
     * below in row 4, one pair per column. Some fields are added before their labels, but position
     * comes from gridx/gridy, not from the order of the add calls. For example, txtQtdTotalItens
     * is added at row 4 before its label at row 3 and still appears beneath it.
     */
    private void initComponents() {

        contatoToolbarItens = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtQtdTotalItens = new ContatoDoubleTextField(6);
        lblQtdTotalItens = new ContatoLabel();
        lblQtdTotalVolumes = new ContatoLabel();
        txtQtdTotalVolumes = new ContatoDoubleTextField(6);
        lblPesoTotal = new ContatoLabel();
        txtPesoTotal = new ContatoDoubleTextField(6);
        lblValorTotalMercadoria = new ContatoLabel();
        txtValorTotalMercadoria = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        contatoToolbarItens.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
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

        // Giving the same 90 by 18 size as both minimum and preferred keeps the field that size.
        // GridBagLayout falls back to the minimum size when the preferred sizes do not fit, so
        // with equal values the field does not shrink when the panel is narrow.
        txtQtdTotalItens.setMinimumSize(new Dimension(90, 18));
        txtQtdTotalItens.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQtdTotalItens, gridBagConstraints);

        lblQtdTotalItens.setText("Qtd. Total Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblQtdTotalItens, gridBagConstraints);

        lblQtdTotalVolumes.setText("Qtd Total Volumes");
        gridBagConstraints = new GridBagConstraints();
        // gridx 1 places the volume pair to the right of the item pair; weight and value follow in
        // columns 2 and 3.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblQtdTotalVolumes, gridBagConstraints);

        txtQtdTotalVolumes.setMinimumSize(new Dimension(90, 18));
        txtQtdTotalVolumes.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQtdTotalVolumes, gridBagConstraints);

        lblPesoTotal.setText("Peso Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPesoTotal, gridBagConstraints);

        txtPesoTotal.setMinimumSize(new Dimension(90, 18));
        txtPesoTotal.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPesoTotal, gridBagConstraints);

        lblValorTotalMercadoria.setText("Valor Total Mercadoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblValorTotalMercadoria, gridBagConstraints);

        txtValorTotalMercadoria.setMinimumSize(new Dimension(90, 18));
        txtValorTotalMercadoria.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the value cell in column 3, row 4 takes weight, so spare width and height go there.
        // Columns 0 to 2 keep their natural 90-pixel widths, and everything stays packed toward
        // the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorTotalMercadoria, gridBagConstraints);

    }

    
    @Override
    public void currentObjectToScreen() {
        CotacaoFreteDocumento vo = (CotacaoFreteDocumento) currentObject;
        // When currentObject is null the fields keep their previous contents instead of being
        // cleared.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtQtdTotalItens.setDouble(vo.getQtdTotalItens());
            txtQtdTotalVolumes.setDouble(vo.getQtdTotalVolumes());
            txtPesoTotal.setDouble(vo.getPesoTotal());
            // The entity calls this total VrTotalMercadoria while the field is named
            // ValorTotalMercadoria; the two names refer to the same value.
            txtValorTotalMercadoria.setDouble(vo.getVrTotalMercadoria());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Every call creates a new object, so only these five values reach currentObject; anything
        // the previous object held beyond them is not carried over.
        CotacaoFreteDocumento vo = new CotacaoFreteDocumento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setQtdTotalItens(txtQtdTotalItens.getDouble());
        vo.setQtdTotalVolumes(txtQtdTotalVolumes.getDouble());
        vo.setPesoTotal(txtPesoTotal.getDouble());
        // The totals are read as typed into the fields; none is derived from another, so the form
        // does not check their consistency.
        vo.setVrTotalMercadoria(txtValorTotalMercadoria.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCotacaoFreteDocumento();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the item total, skipping the identifier field at the top of the form.
        txtQtdTotalItens.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens;
    }

}
