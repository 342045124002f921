/*
 * Opens a modal dialog that asks for a date range and, for the logged company's NotaFiscalPropria
 * records emitted in that range, splits their PIS/COFINS figures across each note's payment
 * titles. A click on the update button runs salvarItens, which checks both dates with
 * isValidBefore, loads the notes with findNotas and passes each note whose operation nature has
 * entry/exit flag 1 to gerarPisCofinsTitulos. That method totals the titles, groups the note's
 * items into ItemPisCofins records by six tax keys, writes one TituloPisCofins row per group onto
 * each title in proportion to the title's value, and saves the payment information. A failure on
 * one note is gathered into a single report instead of stopping the run.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.provisaotitulopiscofins;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloPisCofins;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

/**
 * Modal dialog with no constructor arguments; all of its work happens inside the button handlers
 * while showDialog is blocked on setVisible.
 */
public class ProvisaoTituloPisCofinsFrame extends javax.swing.JDialog {

    private final static Logger logger = Logger.getLogger(ImportarNotaPropriaXmlFrame.class);

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Period bounds read by findNotas; isValidBefore refuses to search unless both hold a date,
     * and salvarItens clears them after each run that found notes.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ProvisaoTituloPisCofinsFrame() {
        initComponents();
    }

    /**
     * Returns true whatever the user did in the dialog, so a caller cannot learn from the result
     * whether provisions were generated.
     */
    public static Object showDialog() {

        ProvisaoTituloPisCofinsFrame i = new ProvisaoTituloPisCofinsFrame();
        i.setSize(450, 250);
        i.setLocationRelativeTo(null);
        // Setting modal before setVisible makes the following call block until cancelAction
        // disposes the dialog.
        i.setModal(true);
        i.setVisible(true);

        return true;
    }

    /**
     * Builds the layout: the date panel sits at row 0 of the content pane, and the button panel at
     * row 3 takes the spare space through its weights and stays anchored at the top of that space.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // This button labelled "Atualizar" is the only trigger of salvarItens.
        btnSalvarItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));
        btnSalvarItem.setText("Atualizar");
        btnSalvarItem.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSalvarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel2.add(contatoLabel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        getContentPane().add(contatoPanel2, gridBagConstraints);

    }

    /**
     * Update handler; all validation and error reporting happen inside salvarItens.
     */
    private void btnSalvarItemActionPerformed(java.awt.event.ActionEvent evt) {
        salvarItens();
    }

    /**
     * The non-null source check means only a real event closes the dialog.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    /**
     * Runs the whole generation. A failure in findNotas is shown as an error and nothing is
     * processed; a failure on one note is logged and added to the report while the loop goes on
     * with the next note.
     */
    private void salvarItens() {
        if (isValidBefore()) {
            try {
                // A null or empty result leads to the "no note found" error further down, and the
                // date fields are then kept so the user can adjust them.
                List<NotaFiscalPropria> notas = findNotas();
                if (notas != null && !notas.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Notas fiscais que não foram atualizadas. Verifique: \n\n ");
                    Boolean erro = false;
                    for (NotaFiscalPropria n : notas) {
                        // Only notes whose operation nature has entry/exit flag 1 are processed;
                        // the others are skipped without appearing in the report.
                        if (n.getNaturezaOperacao().getEntradaSaida().equals((short) 1)) {
                            try {
                                // Any exception other than ExceptionService is not caught here or
                                // by the outer catch, so it leaves the loop and ends the run.
                                gerarPisCofinsTitulos(n);
                            } catch (ExceptionService ex) {
                                logger.error(ex.getMessage());
                                sb.append("NF: ");
                                sb.append(n.getNumeroNota());
                                sb.append("     Serie: ");
                                sb.append(n.getSerie());
                                sb.append("     Cliente: ");
                                sb.append(n.getUnidadeFatCliente().getDescricao());
                                sb.append("     Valor: ");
                                sb.append(n.getValoresNfPropria().getValorTotal());
                                sb.append("\n");
                                erro = true;
                            }
                        }
                    }
                    // The big info dialog lists each failed note on its own line with number,
                    // series, customer and total; the success message appears only when no note
                    // failed.
                    if (erro) {
                        DialogsHelper.showBigInfo(sb.toString());
                    } else {
                        DialogsHelper.showInfo("Provisões geradas com sucesso!");
                    }
                    // Dates are cleared both after success and after partial failure, so a rerun
                    // needs the range typed again.
                    txtDataFinal.clear();
                    txtDataInicial.clear();
                } else {
                    DialogsHelper.showError("Nenhuma nota encontrada com estes parâmetros!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    public void cancelAction() {
        dispose();
    }

    /**
     * Filters on the note's emission date between the two typed dates and on the company currently
     * logged in; the result goes straight to salvarItens.
     */
    private List<NotaFiscalPropria> findNotas() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAONotaFiscalPropria().getVOClass());
        bc.and().between("dataEmissaoNota", txtDataInicial.getDate(), txtDataFinal.getDate());
        bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
        return Service.executeSearch(bc);
    }

    /**
     * Checks the initial date first, so with both empty only the initial-date error is shown; the
     * order of the two dates is not compared.
     */
    private boolean isValidBefore() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return false;
        }
        return true;
    }

    /**
     * Works in two passes over the same title set: first it groups the items, then it spreads each
     * group over the titles. Nothing is changed or saved when the titles of the note sum to zero
     * or less.
     */
    private void gerarPisCofinsTitulos(NotaFiscalPropria vo) throws ExceptionService {
        // Sum of the values of all titles in all payment entries of the note; it is the
        // denominator for both the item percentages and each title's share.
        Double valorTotalTitulo = 0.0;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                valorTotalTitulo = valorTotalTitulo + t.getValor();
            }
        }
        if (valorTotalTitulo > 0) {
            // Agrupa os itens da nota por incidência, alíquotas, CFOP, NCM e modelo de documento
            List<ItemPisCofins> itens = new ArrayList<ItemPisCofins>();
            // Each item is compared against the groups built so far; a linear search keeps the
            // groups in the order their first item appears.
            for (ItemNotaFiscalPropria item : vo.getItensNotaPropria()) {
                // The per-item tax values (bases, PIS, COFINS, IPI, ICMS ST and total) come from
                // the item's fiscal-book record, while incidence and NCM come from the item
                // itself.
                ItemNotaLivroFiscal lv = item.getItemNotaLivroFiscal();
                boolean achou = false;
                for (ItemPisCofins i : itens) {
                    // The six keys must all be equal; any difference, for example the same CFOP
                    // and NCM with another PIS rate, starts a new group.
                    if (        i.getAliquotaPis().equals(lv.getAliquotaPis()) &&
                                i.getAliquotaCofins().equals(lv.getAliquotaCofins()) &&
                                i.getIncidenciaPisCofins().equals(item.getIncidenciaPisCofins()) &&
                                i.getModeloDocFiscal().equals(vo.getModeloDocFiscal()) &&
                                i.getCfop().equals(lv.getCfop()) &&
                                i.getNcm().equals(item.getProduto().getNcm())) {
                        // Merging adds the item's amounts onto the group, so the group holds the
                        // totals for its key combination.
                        i.setValorBCPis(i.getValorBCPis() + lv.getVrBCPis());
                        i.setValorBCCofins(i.getValorBCCofins() + lv.getVrBCCofins());
                        i.setValorPis(i.getValorPis() + lv.getVrPis());
                        i.setValorCofins(i.getValorCofins() + lv.getVrCofins());
                        i.setValorIcmsST(i.getValorIcmsST() + lv.getVrIcmsSt());
                        i.setValorIpi(i.getValorIpi() + lv.getVrIpiComercio() + lv.getVrIpiIndustria());
                        // Product value excludes IPI and ICMS ST: an item total of 1150 with IPI
                        // 100 and ST 50 adds 1000.
                        i.setValorProduto(i.getValorProduto() + lv.getValorTotal() - (lv.getVrIpiComercio() + lv.getVrIpiIndustria() + lv.getVrIcmsSt()));
                        achou = true;
                        break;
                    }
                }

                // No group matched, so this item opens a new group carrying its own keys and
                // amounts.
                if (!achou) {
                    ItemPisCofins i = new ItemPisCofins();
                    i.setIncidenciaPisCofins(item.getIncidenciaPisCofins());
                    i.setModeloDocFiscal(vo.getModeloDocFiscal());
                    i.setCfop(lv.getCfop());
                    i.setNcm(item.getProduto().getNcm());
                    i.setAliquotaCofins(lv.getAliquotaCofins());
                    i.setAliquotaPis(lv.getAliquotaPis());
                    i.setValorBCCofins(lv.getVrBCCofins());
                    i.setValorBCPis(lv.getVrBCPis());
                    i.setValorCofins(lv.getVrCofins());
                    i.setValorPis(lv.getVrPis());
                    i.setValorIcmsST(lv.getVrIcmsSt());
                    i.setValorIpi(lv.getVrIpiComercio() + lv.getVrIpiIndustria());

                    // Same derivation as in the merge branch: item total minus both IPI parts and
                    // ICMS ST.
                    i.setValorProduto(lv.getValorTotal() - (lv.getVrIpiComercio() + lv.getVrIpiIndustria() + lv.getVrIcmsSt()));
                    // Each percentage is the group value over the titles' total, rounded to four
                    // places, and is set only when the value is positive; PIS 65 against titles of
                    // 1000 gives 6.5. These are set once here from the opening item's values.
                    if (i.getValorPis() > 0) {
                        i.setPercPis(ToolFormatter.arrredondarNumero(((i.getValorPis() * 100)/ valorTotalTitulo), 4));
                    }
                    if (i.getValorCofins() > 0) {
                        i.setPercCofins(ToolFormatter.arrredondarNumero(((i.getValorCofins() * 100)/ valorTotalTitulo), 4));
                    }
                    if (i.getValorProduto() > 0) {
                        i.setPercProduto(ToolFormatter.arrredondarNumero(((i.getValorProduto() * 100)/ valorTotalTitulo), 4));
                    }
                    if (i.getValorIpi() > 0) {
                        i.setPercIpi(ToolFormatter.arrredondarNumero(((i.getValorIpi() * 100)/ valorTotalTitulo), 4));
                    }
                    if (i.getValorIcmsST() > 0) {
                        i.setPercIcmsST(ToolFormatter.arrredondarNumero(((i.getValorIcmsST() * 100)/ valorTotalTitulo), 4));
                    }

                    itens.add(i);
                }
            }

            // Rateia os valores agrupados entre os títulos, proporcionalmente ao valor de cada um
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    // Share of this title in the total, rounded to four places; titles of 600 and
                    // 400 give 60.0 and 40.0.
                    Double percentualTitulo = ToolFormatter.arrredondarNumero((t.getValor() * 100) / valorTotalTitulo, 4);

                    // Every group yields one row on every title, so a note with three groups and
                    // two titles ends with at least three rows on each title.
                    for (ItemPisCofins ipc : itens) {
                        // Reset for every group so that a match for one group never suppresses
                        // creation of a row for the next.
                        boolean achou = false;
                        // Each amount is the group value times the title's share, rounded to
                        // cents; group PIS 65 with shares of 60 and 40 gives 39.00 and 26.00.
                        // Because each title is rounded separately, the shares can miss the group
                        // total by cents: three titles of 33.333, 33.333 and 33.334 percent on a
                        // PIS of 10 each get 3.33, summing to 9.99.
                        Double valorBCPis = ToolFormatter.arrredondarNumero(((ipc.getValorBCPis()* percentualTitulo)/ 100), 2);
                        Double valorBCCofins = ToolFormatter.arrredondarNumero(((ipc.getValorBCCofins()* percentualTitulo)/ 100), 2);
                        Double valorPis = ToolFormatter.arrredondarNumero(((ipc.getValorPis()* percentualTitulo)/ 100), 2);
                        Double valorCofins = ToolFormatter.arrredondarNumero(((ipc.getValorCofins()* percentualTitulo)/ 100), 2);
                        Double valorIpi = ToolFormatter.arrredondarNumero(((ipc.getValorIpi()* percentualTitulo)/ 100), 2);
                        Double valorIcmsST = ToolFormatter.arrredondarNumero(((ipc.getValorIcmsST()* percentualTitulo)/ 100), 2);
                        Double valorProduto = ToolFormatter.arrredondarNumero(((ipc.getValorProduto()* percentualTitulo)/ 100), 2);

                        // The match uses the same six keys as the grouping. When a matching row
                        // already exists on the title, the new share replaces what that row
                        // holds.
                        for (TituloPisCofins tpc : t.getTituloPisCofins()) {
                            if (tpc.getAliquotaCofins().equals(ipc.getAliquotaCofins()) &&
                                tpc.getAliquotaPis().equals(ipc.getAliquotaPis()) &&
                                tpc.getIncidenciaPisCofins().equals(ipc.getIncidenciaPisCofins()) &&
                                tpc.getCfop().equals(ipc.getCfop()) &&
                                tpc.getModeloDocFiscal().equals(ipc.getModeloDocFiscal()) &&
                                tpc.getNcm().equals(ipc.getNcm())) {

                                tpc.setValorBCPis(valorBCPis);
                                tpc.setValorBCCofins(valorBCCofins);
                                tpc.setValorPis(valorPis);
                                tpc.setValorCofins(valorCofins);
                                tpc.setValorProduto(valorProduto);
                                tpc.setValorIcmsST(valorIcmsST);
                                tpc.setValorIpi(valorIpi);
                                achou = true;
                                break;
                            }
                        }

                        // No row on this title has the group's keys, so a new one is built with
                        // the keys and the computed shares. Rows already on the title whose keys
                        // match no current group are left as they are.
                        if (!achou) {
                            TituloPisCofins tpc = new TituloPisCofins();
                            tpc.setIncidenciaPisCofins(ipc.getIncidenciaPisCofins());
                            tpc.setModeloDocFiscal(ipc.getModeloDocFiscal());
                            tpc.setCfop(ipc.getCfop());
                            tpc.setNcm(ipc.getNcm());
                            tpc.setAliquotaCofins(ipc.getAliquotaCofins());
                            tpc.setAliquotaPis(ipc.getAliquotaPis());

                            tpc.setValorBCPis(valorBCPis);
                            tpc.setValorBCCofins(valorBCCofins);
                            tpc.setValorPis(valorPis);
                            tpc.setValorCofins(valorCofins);
                            tpc.setValorProduto(valorProduto);
                            tpc.setValorIpi(valorIpi);
                            tpc.setValorIcmsST(valorIcmsST);

                            // The row is linked to its title in both directions before being added
                            // to the title's list, so it reaches storage through that title.
                            tpc.setTitulo(t);
                            t.getTituloPisCofins().add(tpc);
                        }
                    }
                }
            }
            // Persists the note's payment-information collection, which holds the titles and rows
            // changed above; an ExceptionService here is caught by salvarItens and the note is
            // listed as not updated.
            Service.saveOrUpdateCollection(vo.getInfPagamentoNfPropria());
        }
    }

    /**
     * In-memory accumulator for one combination of incidence, PIS and COFINS rates, CFOP, NCM and
     * document model; it lives only for one call of gerarPisCofinsTitulos and is never saved.
     */
    private class ItemPisCofins {
        private IncidenciaPisCofins incidenciaPisCofins;
        /**
         * Amounts and percentages start at 0.0 so the first merge can add to them directly; the
         * reference keys start null and are always set when a group is opened.
         */
        private Double valorBCPis = 0.0;
        private Double valorPis = 0.0;
        private Double aliquotaPis = 0.0;
        private Double percPis = 0.0;
        private Double valorBCCofins = 0.0;
        private Double valorCofins = 0.0;
        private Double aliquotaCofins = 0.0;
        private Double percCofins = 0.0;
        private Cfop cfop;
        private Ncm ncm;
        private ModeloDocFiscal modeloDocFiscal;

        /**
         * Product value excludes IPI and ICMS ST, which are kept in their own fields so each can
         * be shared out separately among the titles.
         */
        private Double valorProduto = 0.0;
        private Double valorIpi = 0.0;
        private Double valorIcmsST = 0.0;
        private Double percProduto = 0.0;
        private Double percIpi = 0.0;
        private Double percIcmsST = 0.0;

        public ItemPisCofins() {
        }

        public IncidenciaPisCofins getIncidenciaPisCofins() {
            return incidenciaPisCofins;
        }

        public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
            this.incidenciaPisCofins = incidenciaPisCofins;
        }

        public Double getValorBCPis() {
            return valorBCPis;
        }

        public void setValorBCPis(Double valorBCPis) {
            this.valorBCPis = valorBCPis;
        }

        public Double getValorPis() {
            return valorPis;
        }

        public void setValorPis(Double valorPis) {
            this.valorPis = valorPis;
        }

        public Double getAliquotaPis() {
            return aliquotaPis;
        }

        public void setAliquotaPis(Double aliquotaPis) {
            this.aliquotaPis = aliquotaPis;
        }

        public Double getPercPis() {
            return percPis;
        }

        public void setPercPis(Double percPis) {
            this.percPis = percPis;
        }

        public Double getValorBCCofins() {
            return valorBCCofins;
        }

        public void setValorBCCofins(Double valorBCCofins) {
            this.valorBCCofins = valorBCCofins;
        }

        public Double getValorCofins() {
            return valorCofins;
        }

        public void setValorCofins(Double valorCofins) {
            this.valorCofins = valorCofins;
        }

        public Double getAliquotaCofins() {
            return aliquotaCofins;
        }

        public void setAliquotaCofins(Double aliquotaCofins) {
            this.aliquotaCofins = aliquotaCofins;
        }

        public Double getPercCofins() {
            return percCofins;
        }

        public void setPercCofins(Double percCofins) {
            this.percCofins = percCofins;
        }

        public Cfop getCfop() {
            return cfop;
        }

        public void setCfop(Cfop cfop) {
            this.cfop = cfop;
        }

        public Ncm getNcm() {
            return ncm;
        }

        public void setNcm(Ncm ncm) {
            this.ncm = ncm;
        }

        public ModeloDocFiscal getModeloDocFiscal() {
            return modeloDocFiscal;
        }

        public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
            this.modeloDocFiscal = modeloDocFiscal;
        }

        public Double getValorProduto() {
            return valorProduto;
        }

        public void setValorProduto(Double valorProduto) {
            this.valorProduto = valorProduto;
        }

        public Double getValorIpi() {
            return valorIpi;
        }

        public void setValorIpi(Double valorIpi) {
            this.valorIpi = valorIpi;
        }

        public Double getValorIcmsST() {
            return valorIcmsST;
        }

        public void setValorIcmsST(Double valorIcmsST) {
            this.valorIcmsST = valorIcmsST;
        }

        public Double getPercProduto() {
            return percProduto;
        }

        public void setPercProduto(Double percProduto) {
            this.percProduto = percProduto;
        }

        public Double getPercIpi() {
            return percIpi;
        }

        public void setPercIpi(Double percIpi) {
            this.percIpi = percIpi;
        }

        public Double getPercIcmsST() {
            return percIcmsST;
        }

        public void setPercIcmsST(Double percIcmsST) {
            this.percIcmsST = percIcmsST;
        }

    }
}
