/*
 * Imports a third-party invoice from an XML as a wizard step, shows its items and each item's
 * grade rows with their lots, and lets the user duplicate or remove grade rows. showPanel copies
 * the wizard parameters into a request context, calls the service operation "importarNota" and
 * fills the products table. Selecting a product loads its grades into the second table.
 * isValidNext checks quantities and lots, and closePanel with action 1 writes the items back,
 * recalculates taxes and the fiscal book summary, and stores the note under "nota". showPanel must
 * run before closePanel, because closePanel uses the note and the Short flags that showPanel saved
 * in fields.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

import org.apache.log4j.Logger;

public class GradesLotesImportarFrame extends javax.swing.JPanel implements java.awt.event.ActionListener, WizardInterface {

    /**
     * Set by showPanel and set to null when the import throws ExceptionService; isValidNext treats
     * null as "nothing imported", and closePanel dereferences it with no check.
     */
    private NotaFiscalTerceiros notaTerceiros;
    private static final Logger logger = Logger.getLogger(GradesLotesImportarFrame.class);
    /**
     * Read from the parameters in showPanel and sent to the service there, then reused in
     * closePanel, where each one becomes true only when it is non-null and equal to 1.
     */
    private Short naoRatearVlrAcess;
    private Short naoRatearVlrSeguro;
    private Short naoRatearVlrFrete;
    private Short naoRatearVlrAgregado;
    private Short naoRatearVlrDesconto;
    private Short buscarValorInformadoNota;
    private Short descartarTitulosXml;
    private Short stInfluenciaTotNota;
    private Short respeitarImpostos;
    /**
     * The map received in showPanel; closePanel returns this same instance, so later steps see
     * "nota" in it.
     */
    private HashMap params;
    private contato.swing.ContatoButton btnDuplicarItem;
    private contato.swing.ContatoButton btnRemover;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoTable tblGrades;
    private contato.swing.ContatoTable tblProdutos;

    /**
     * initComponents must run first because initTable replaces the models of tables it creates;
     * the buttons get this panel as listener so actionPerformed can dispatch by source.
     */
    public GradesLotesImportarFrame() {
        initComponents();
        initTable();

        btnDuplicarItem.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrades = new contato.swing.ContatoTable();
        btnDuplicarItem = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 400));

        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblProdutos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridheight of 20 lets both tables span the rows where the two buttons sit at gridy 0
        // and 1 in column 3.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 400));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 400));

        tblGrades.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblGrades);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jScrollPane2, gridBagConstraints);

        btnDuplicarItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageList()));
        btnDuplicarItem.setText("Dup. Grade");
        btnDuplicarItem.setMinimumSize(new java.awt.Dimension(125, 20));
        btnDuplicarItem.setPreferredSize(new java.awt.Dimension(125, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(btnDuplicarItem, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new java.awt.Dimension(125, 20));
        btnRemover.setMinimumSize(new java.awt.Dimension(125, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(125, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
        add(btnRemover, gridBagConstraints);

    }

    /**
     * Single selection on the products table means the listener always loads the grades of exactly
     * one item.
     */
    private void initTable() {
        tblProdutos.setModel(new mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeTableModel(null));
        tblProdutos.setColumnModel(new mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeColumnModel());
        tblProdutos.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblGrades.setModel(new mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosTableModel(null));
        tblGrades.setColumnModel(new mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosColumnModel());

        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @SuppressWarnings("unchecked")
            public void valueChanged(ListSelectionEvent e) {
                ItemNotaTerceiros vo = (ItemNotaTerceiros) tblProdutos.getSelectedObject();
                // When the selection is cleared, vo is null and the grades table keeps the rows of
                // the previously selected item.
                if (vo != null) {
                    tblGrades.addRows(vo.getGrade(), false);
                }
            }
        });

    }

    /**
     * "xml" must be present, because a null value fails before the service is called and only
     * ExceptionService is caught. On ExceptionService the products table stays unfilled and
     * notaTerceiros is cleared.
     */
    public void showPanel(HashMap parameters, int action) {
        // Kept so that closePanel can return the same map with the note added.
        params = parameters;
        try {
            XMLNfeTerceiros xml = (XMLNfeTerceiros) params.get("xml");
            EvtNFeManifestoDest consulta = (EvtNFeManifestoDest) params.get("evtManifesto");
            List dePara = (List) parameters.get("dePara");
            CoreRequestContext r = new CoreRequestContext();
            // Only the XML content string goes into the request, not the XMLNfeTerceiros object.
            r.setAttribute("xml", xml.getConteudoXML());
            r.setAttribute("importarStRet", parameters.get("importarStRet"));

            // These flags go into fields as well as into the request, because the tax calculation
            // in closePanel needs them again. The other options, such as "pisCofinsIgNota" or
            // "modoCalculoIcmsSt", are only forwarded to the service.
            naoRatearVlrAcess = (Short) parameters.get("naoRatearVlrAcess");
            naoRatearVlrAgregado = (Short) parameters.get("naoRatearVlrAgregado");
            naoRatearVlrDesconto = (Short) parameters.get("naoRatearVlrDesconto");
            naoRatearVlrFrete = (Short) parameters.get("naoRatearVlrFrete");
            naoRatearVlrSeguro = (Short) parameters.get("naoRatearVlrSeguro");
            buscarValorInformadoNota = (Short) parameters.get("buscarValorInformadoNota");
            descartarTitulosXml = (Short) parameters.get("descartarTitulosXml");
            stInfluenciaTotNota = (Short) parameters.get("stInfluenciaTotNota");
            respeitarImpostos = (Short) parameters.get("respeitarImpostos");


            r.setAttribute("dePara", dePara);
            r.setAttribute("respeitarValoresAcessorios", parameters.get("respeitarValoresAcessorios"));
            r.setAttribute("naoRatearVlrAcess", naoRatearVlrAcess);
            r.setAttribute("naoRatearVlrAgregado", naoRatearVlrAgregado);
            r.setAttribute("naoRatearVlrDesconto", naoRatearVlrDesconto);
            r.setAttribute("naoRatearVlrFrete", naoRatearVlrFrete);
            r.setAttribute("naoRatearVlrSeguro", naoRatearVlrSeguro);
            r.setAttribute("pisCofinsIgNota", parameters.get("pisCofinsIgNota"));
            r.setAttribute("modoCalculoIcmsSt", parameters.get("modoCalculoIcmsSt"));
            r.setAttribute("buscarValorInformadoNota", buscarValorInformadoNota);
            r.setAttribute("descartarTitulosXml", descartarTitulosXml);
            r.setAttribute("stInfluenciaTotNota", stInfluenciaTotNota);
            r.setAttribute("respeitarImpostos", respeitarImpostos);
            // The payment condition comes from the global purchase options, not from the wizard
            // parameters.
            r.setAttribute("condicaoPagamento", StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamentoImportacaoXML());
            r.setAttribute("respeitarLoteFabricacao", parameters.get("respeitarLoteFabricacao"));

            // The manifest event is attached after the service returns, so the imported note
            // carries whatever "evtManifesto" held, including null when the key is absent.
            notaTerceiros = (NotaFiscalTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "importarNota");
            notaTerceiros.setEvtNFeManifestoDest(consulta);
            // Only the items go into the products table here; their grades appear when a product
            // row is selected.
            tblProdutos.addRows(notaTerceiros.getItemNotaTerceiros(), false);
        } catch (ExceptionService ex) {
            notaTerceiros = null;
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The returned map is the same instance received in showPanel, so "nota" is written into the
     * caller's map. Only action 1 recalculates. If any calculation throws, "nota" is not put and
     * the error is thrown to the wizard, which stays on this step.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = params;
        if (action == 1) {
            try {
                // The table's item list replaces the note's items before any calculation, so the
                // taxes are computed on what the table holds.
                notaTerceiros.setItemNotaTerceiros(tblProdutos.getObjects());

                // Calcula impostos.
                CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(notaTerceiros.getDataEntrada(),
                        notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getUnidadeFatFornecedor(), notaTerceiros.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        notaTerceiros.getValoresNfTerceiros().getValorFreteInf(), notaTerceiros.getValoresNfTerceiros().getValorFreteCtrc(), notaTerceiros.getValoresNfTerceiros().getValorSeguroInf(), notaTerceiros.getValoresNfTerceiros().getValorDescontoInf(), notaTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorAgregadoInf(), notaTerceiros.getValoresNfTerceiros().getValorIcmsInf(), notaTerceiros.getValoresNfTerceiros().getValorIpiInf(), notaTerceiros.getValoresNfTerceiros().getValorTotalInf(),
                        naoRatearVlrAcess != null && naoRatearVlrAcess == 1, naoRatearVlrFrete != null && naoRatearVlrFrete == 1, naoRatearVlrSeguro != null && naoRatearVlrSeguro == 1, naoRatearVlrDesconto != null && naoRatearVlrDesconto == 1,
                        naoRatearVlrAgregado != null && naoRatearVlrAgregado == 1, StaticObjects.getEmpresaContabil(), 0.0
                );
           
                // Monta o resumo dos livros fiscais.
                notaTerceiros.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getLivrosFiscais(),
                        notaTerceiros.getModeloDocFiscal(), notaTerceiros.getSituacaoDocumento(), notaTerceiros.getUfPrestacao(), notaTerceiros.getCidadePrestacao())
                );
                
                // Reached only when both calculations succeed.
                h.put("nota", notaTerceiros);
            } catch (ExceptionCalculoICMS ex) {
                logger.error(ex);
                throw new ContatoWizardException(ex.getMessage(), ex);
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex);
                throw new ContatoWizardException(ex.getMessage(), ex);
            } catch (ExceptionService ex) {
                logger.error(ex);
                throw new ContatoWizardException("Erro ao calcular os valores dos itens.", ex);
            } catch (ExceptionCalculoPisCofins ex) {
                logger.error(ex);
                throw new ContatoWizardException(ex.getMessage(), ex);
            } catch (ExceptionAvaliadorExpressoes ex) {
                // Only the message is logged here, not the exception itself.
                logger.error(ex.getMessage());
                throw new ContatoWizardException(ex.getMessage(), ex);
            }
        }
        return h;
    }

    /**
     * Every product needs at least one grade with quantity above zero, and every grade needs a
     * manufacturing lot, even zero-quantity grades. It stops at the first failure and shows only
     * that message. An item with no grades fails the quantity check, while an empty product table
     * passes once a note was imported.
     */
    public boolean isValidNext() {
        // Guards against a failed or missing import in showPanel, which leaves the note null.
        if (notaTerceiros == null) {
            DialogsHelper.showError("Nenhuma nota foi importada.");
            return false;
        }
       
        for (Object o : tblProdutos.getObjects()) {
            ItemNotaTerceiros vo = (ItemNotaTerceiros)o;
            boolean achou = false;
            for (Object ob : vo.getGrade()) {
                GradeItemNotaTerceiros v = (GradeItemNotaTerceiros) ob;
                // The loop does not stop once a quantity is found, so the lot check below runs on
                // every grade. With grades of quantity 0 (lot A) and 5 (no lot), the check fails
                // on the lot even though a quantity exists.
                if (v.getQuantidade() > 0){
                    achou = true;
                }
            
                if (v.getLoteFabricacao() == null){
                    DialogsHelper.showError("Lote de Fabricação é obrigatório para todos os itens.");
                    return false;
                }
            }
            
            if (!achou){
               DialogsHelper.showError("Informe a quantidade para ao menos uma grade de cada produto.");
               return false;
            }

        }
        return true;
    }

    /**
     * Going back from this step is always allowed.
     */
    public boolean isValidPrior() {
        return true;
    }

    /**
     * Both buttons share this listener, so the event source decides the action. Any other source
     * does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnDuplicarItem)) {
            btnDuplicarGrade();
        } else if (e.getSource().equals(btnRemover)) {
            btnRemoverItem();
        }

    }

    /**
     * The copy keeps only the color grade, manufacturing lot and cost value from the selected row.
     * Its quantity is whatever a new GradeItemNotaTerceiros starts with, so a copy of a row with
     * lot L, cost 2.5 and quantity 10 arrives with lot L and cost 2.5 but no quantity of 10.
     */
    private void btnDuplicarGrade() {
        GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) tblGrades.getSelectedObject();
        if (g != null) {
            GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros();
            gi.setGradeCor(g.getGradeCor());
			gi.setLoteFabricacao(g.getLoteFabricacao());
            gi.setValorCusto(g.getValorCusto());
            tblGrades.addRow(gi);
        } else {
            DialogsHelper.showInfo("Primeiro, selecione uma grade para ser duplicada.");
        }
    }

    /**
     * Acts only on the grades table; items in the products table cannot be removed from this
     * panel.
     */
    private void btnRemoverItem() {
        tblGrades.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }
}
