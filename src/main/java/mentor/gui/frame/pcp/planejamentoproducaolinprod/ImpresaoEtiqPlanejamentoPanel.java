/*
 * Lets the user print packaging labels of one production-line plan, chosen by an inclusive range
 * of label identifiers. The constructor builds the form, keeps the plan and registers the dialog
 * as the print button's listener. It then prefills the range with the smallest and largest
 * identifier found across all plan items. Pressing the button walks every label of every plan item
 * and prints each one in range, using the report set in the PCP options. A success message closes
 * the dialog; if nothing was printed, it stays open with an error.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

/**
 * Modal form whose plan field is set once in the constructor and then read by both the range
 * prefill and the print loop.
 */
public class ImpresaoEtiqPlanejamentoPanel extends JDialog implements ActionListener {

    Logger logger = Logger.getLogger(getClass());

    PlanejamentoProdLinhaProd planejamento = null;

    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte1;
    private contato.swing.ContatoLongTextField txtIdEtiqFinal;
    private contato.swing.ContatoLongTextField txtIdEtiqInicial;

    /**
     * initComponents must run first because the listener registration and the prefill use the
     * fields it creates. The plan must be stored before setarIdInicialFinal, which iterates it.
     */
    public ImpresaoEtiqPlanejamentoPanel(Frame parent, boolean modal, PlanejamentoProdLinhaProd planejamento) {
        super(parent, modal);
        initComponents();

        this.planejamento = planejamento;
        btnConfirmar.addActionListener(this);
        setarIdInicialFinal();

    }

    private void initComponents() {

        contatoPanel8 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        lblIndicadorNaturezaRetencaoFonte = new contato.swing.ContatoLabel();
        txtIdEtiqInicial = new contato.swing.ContatoLongTextField();
        txtIdEtiqFinal = new contato.swing.ContatoLongTextField();
        lblIndicadorNaturezaRetencaoFonte1 = new contato.swing.ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImagePrint()));
        btnConfirmar.setText("Imprimir");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The button panel sits in row 4 and spans both columns, below the labels in row 2 and the
        // two identifier fields in row 3.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte.setText("Etiqueta Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);

        txtIdEtiqInicial.setMinimumSize(new java.awt.Dimension(100, 25));
        txtIdEtiqInicial.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(txtIdEtiqInicial, gridBagConstraints);

        txtIdEtiqFinal.setMinimumSize(new java.awt.Dimension(100, 25));
        txtIdEtiqFinal.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtIdEtiqFinal, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte1.setText("Etiqueta Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte1, gridBagConstraints);

        pack();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the print button is registered with this listener, so events from any other source
        // do nothing.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        }
    }

    private void confirmarTransacao() {
        imprimir();
    }

    /**
     * Builds a hidden JFrame only to serve as owner, then shows the dialog modally so setVisible
     * blocks until it closes. The owner is disposed afterwards, and the method returns true
     * whatever happened inside the dialog.
     */
    public static boolean showPanelEtiquetas(PlanejamentoProdLinhaProd planejamento) {

        javax.swing.JFrame owner = new javax.swing.JFrame();
        ImpresaoEtiqPlanejamentoPanel dialog = new ImpresaoEtiqPlanejamentoPanel(owner, true, planejamento);

        dialog.setSize(300, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        owner.dispose();
        return true;
    }

    /**
     * The range test is inclusive on both ends and needs both fields filled. For example, with 3
     * and 9, labels 3, 5 and 9 print and label 10 does not. If either field is empty, or the
     * initial value is above the final one, no label matches and the error message is shown.
     * Labels go out one at a time, in the order of plan items and then their labels.
     */
    private void imprimir() {
        try {
            Boolean show = false;
            for (ItemPlanejamentoProdLinProd i : planejamento.getItemplanProdLinProd()) {
                for (EtiqItemProdutoEmbalagem e : i.getEtiqItemProdutoEmbalagem()) {
                    if (txtIdEtiqInicial.getLong() != null && txtIdEtiqFinal.getLong() != null
                            && (e.getIdentificador() >= txtIdEtiqInicial.getLong()) && e.getIdentificador() <= txtIdEtiqFinal.getLong()) {
                        // Every label is printed with the same BI, taken from the PCP options.
                        imprimirBIEtiqueta(e, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
                        show = true;
                    }
                }
            }
            // show becomes true as soon as one label passes the range test.
            if (show) {
                DialogsHelper.showInfo("Etiquetas impressas com sucesso!");
                this.dispose();
            } else {
                DialogsHelper.showError("Nenhuma etiqueta impressa de acordo com o intervalo informado!");
            }

        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Builds the report for one label. The label goes into the parameter map under DADOS, and also
     * into the BI's extra data together with the default company and user parameters. The report
     * is generated in VISUALIZAR form, and its JasperPrint is sent straight to the printer named
     * in the BI.
     */
    private void imprimirBIEtiqueta(EtiqItemProdutoEmbalagem emb, BusinessIntelligence bi) throws ContatoOpenToolsException {
        try {
            HashMap params = new HashMap();
            params.put("DADOS", emb);

            ServiceBuildBusinessIntelligence service = (ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class);
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{
                emb, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});
            DataOutputBI out = service.gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), params);
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getNomeImpressora());
        } catch (ExceptionReflection | ExceptionBuildBI e) {
            logger.error(e.getCause(), e);
            DialogsHelper.showError("Erro ao gerar Etiqueta!\n" + e.getMessage());
        }
    }

    /**
     * Finds the lowest and highest identifier over all labels in one pass, with the first label
     * seeding both; identifiers 7, 3, 9 give 3 and 9. With no labels both fields are set to null,
     * so printing matches nothing until the user types a range.
     */
    private void setarIdInicialFinal() {
        Long idInicial = null;
        Long idFinal = null;
        for (ItemPlanejamentoProdLinProd i : planejamento.getItemplanProdLinProd()) {
            for (EtiqItemProdutoEmbalagem e : i.getEtiqItemProdutoEmbalagem()) {
                if ((idInicial == null) && (idFinal == null)) {
                    idInicial = e.getIdentificador();
                    idFinal = e.getIdentificador();
                } else {
                    if (e.getIdentificador() < idInicial) {
                        idInicial = e.getIdentificador();
                    }
                    if (e.getIdentificador() > idFinal) {
                        idFinal = e.getIdentificador();
                    }
                }
            }
        }
        txtIdEtiqInicial.setLong(idInicial);
        txtIdEtiqFinal.setLong(idFinal);
    }
}
