/*
 * Reads customer orders from an XML file the user picks and saves them as Pedido records. Each
 * direct child of the root element becomes one order. Customer, carrier and representative are
 * looked up by CNPJ, and the remaining billing and financial fields come from the global
 * StaticObjects options or the customer's billing record. The item children become ItemPedido
 * entries, found by product identifier or auxiliary code, with prices, grade and fiscal model
 * filled in. Problems go into one shared StringBuilder instead of stopping the loop. At the end
 * any collected text blocks saving every order; otherwise all built orders are saved in one call.
 */
package mentor.gui.frame.vendas.importarpedidos;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos.ExceptionValidacaoPedidos;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.utilities.situacaopedido.SituacaoPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * afterShow fills the situation combo. Until it runs the combo has no entries, so gerarPedido
 * stops at its situation check.
 */
public class ImportacaoPedidosXMLFrame extends JPanel implements AfterShow {

    /**
     * Set only by the search button. While it is null, gerarPedido refuses to start.
     */
    private File file;
    private Logger logger = Logger.getLogger(ProdutoFrame.class);
    /**
     * Codes passed down to getItensPedido to choose how the idProduto text is resolved: parsed as
     * a numeric identifier, or used as an auxiliary code.
     */
    private static final Short TIPO_PESQUISA_ID_PRODUTO = 0;
    private static final Short TIPO_PESQUISA_COD_AUX_PRODUTO = 1;
    private ContatoButton btnGerarPedido;
    private ContatoButton btnPesquisarArquivo;
    private ContatoCheckBox chcRecalcularValores;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel6;
    private ContatoLabel lblTipoFrete1;
    private ContatoRadioButton rdbCodAuxProduto;
    private ContatoRadioButton rdbIdProduto;
    private ContatoTextField txtArquivo;

    /**
     * Starts with lookup by identifier and recalculation from the price table selected, so a user
     * who changes nothing imports with those two choices.
     */
    public ImportacaoPedidosXMLFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        rdbIdProduto.setSelected(true);
        chcRecalcularValores.setSelected(true);
    }

    /**
     * Lays the panel out on a GridBagLayout, one control per row from top to bottom: product
     * search panel (gridy 1), situation label (3), situation combo (4), recalculation check box
     * (5), file panel (6) and the generate button (7).
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        btnGerarPedido = new ContatoButton();
        chcRecalcularValores = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        rdbIdProduto = new ContatoRadioButton();
        rdbCodAuxProduto = new ContatoRadioButton();
        lblTipoFrete1 = new ContatoLabel();
        cmbSituacaoPedido = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel4.setText("Arquivo:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 1, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        txtArquivo.setMinimumSize(new Dimension(350, 25));
        txtArquivo.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtArquivo, gridBagConstraints);

        // The file row holds a read-only-style path field that spans two columns and the search
        // button beside it. The field only displays the chosen path; gerarPedido reads the file
        // field, not this text.
        btnPesquisarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMaximumSize(new Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new Dimension(109, 18));
        btnPesquisarArquivo.setPreferredSize(new Dimension(109, 18));
        btnPesquisarArquivo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel6, gridBagConstraints);

        btnGerarPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarPedido.setText("Gerar Pedidos");
        btnGerarPedido.setMaximumSize(new Dimension(120, 18));
        btnGerarPedido.setMinimumSize(new Dimension(130, 18));
        btnGerarPedido.setPreferredSize(new Dimension(130, 18));
        // Both buttons delegate to private handlers so the import logic can also be called without
        // an event.
        btnGerarPedido.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarPedidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(btnGerarPedido, gridBagConstraints);

        chcRecalcularValores.setText("Recalcular valores de acordo com a tabela de preços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcRecalcularValores, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Pesquisar Produto por:"));

        // Both radio buttons share one group, so selecting one clears the other and exactly one
        // search mode is active after the constructor.
        contatoButtonGroup1.add(rdbIdProduto);
        rdbIdProduto.setText("Identificador");
        contatoPanel1.add(rdbIdProduto, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCodAuxProduto);
        rdbCodAuxProduto.setText("Código Auxiliar");
        contatoPanel1.add(rdbCodAuxProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        lblTipoFrete1.setText("Situação do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblTipoFrete1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSituacaoPedido, gridBagConstraints);
    }

    private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {
        btnPesquisarArquivoActionPerformed();
    }

    private void btnGerarPedidoActionPerformed(ActionEvent evt) {
        gerarPedido();
    }

    /**
     * Checks the preconditions in order (file chosen, search mode chosen, situation chosen),
     * showing one error and stopping at the first that fails. It then turns the radio choice into
     * the Short search code.
     */
    private void gerarPedido() {

        if (file == null) {
            DialogsHelper.showError("Primeiro, informe o arquivo a ser importado!");
            return;
        }

        if (rdbCodAuxProduto.isSelected() == false && rdbIdProduto.isSelected() == false) {
            DialogsHelper.showError("Primeiro, informe o tipo de pesquisa do produto!");
            return;
        }

        if (cmbSituacaoPedido.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe a Situação do Pedido!");
            return;
        }

        Short tipoPesquisaProduto = null;
        if (rdbIdProduto.isSelected()) {
            tipoPesquisaProduto = TIPO_PESQUISA_ID_PRODUTO;
        } else {
            tipoPesquisaProduto = TIPO_PESQUISA_COD_AUX_PRODUTO;
        }

        // The check box flag travels as a Short. Downstream, a value of 0 means keep the values
        // written in the file, and any other value means recalculate from the price table.
        gerarPedido(chcRecalcularValores.isSelectedFlag(), tipoPesquisaProduto);
    }

    /**
     * Parses the whole file, builds one Pedido per root child, and collects every problem in sb.
     * Saving happens only after the loop, so an order that passes is still not saved if any other
     * order or item produced a message.
     */
    private void gerarPedido(Short recalcularValores, Short tipoPesquisaProduto) {

        // Leitura do arquivo
        SAXBuilder s = new SAXBuilder();
        // Turns off external general and parameter entities and the loading of external DTDs, so
        // the file is parsed without resolving outside resources it references.
        s.setFeature("http://xml.org/sax/features/external-general-entities", false);
        s.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        s.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = null;
        try {
            // A malformed or unreadable file is logged and reported, and the method returns before
            // any order is built.
            d = s.build(file);
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao abrir/pesquisar arquivo!");
            return;
        }
        // Shared error buffer: order-level and item-level checks, and the caught exceptions, all
        // append here. Its final content decides whether anything is saved.
        StringBuilder sb = new StringBuilder();

        // Element names of the children are not checked; every direct child of the root is treated
        // as an order.
        List<Element> inf = d.getRootElement().getChildren();
        List<Pedido> pedidos = new ArrayList<Pedido>();
        for (Element e : inf) {

            try {
                //Verifica nr pedido cliente.
                if (isValidNumeroPedidoCliente(e)) {

                    //Dados Gerais Pedido
                    Pedido vo = new Pedido();
                    vo.setNrPedidoCliente(e.getChildText("nrPedido"));
                    // All three dates use the day-month-year pattern with dashes.
                    vo.setDataEmissao(DateUtil.strToDate(e.getChildText("dataEmissao"),"dd-MM-yyyy"));
                    vo.setDataPrevisaoSaida(DateUtil.strToDate(e.getChildText("dataSaida"),"dd-MM-yyyy"));
                    vo.setDataPrevisaoFat(DateUtil.strToDate(e.getChildText("dataPrevFat"),"dd-MM-yyyy"));

                   
                    // Dados do Cliente
                    String cnpjCliente = e.getChildText("cnpjCliente");
                    String inscEstCliente = e.getChildText("inscEstCliente");
                    // A service failure in findCliente propagates to the catch at the end of the
                    // loop body; a null result is reported here and the order is skipped.
                    vo.setUnidadeFatCliente(findCliente(cnpjCliente, inscEstCliente));
                    if (vo.getUnidadeFatCliente() == null) {
                        sb.append("Nenhum Cliente encontrado com o CNPJ: " + cnpjCliente + " e Inscrição Estadual: " + inscEstCliente + "\n");
                        continue;
                    }

                    //Dados do Transportador
                    String cnpjTransportador = e.getChildText("cnpjTransportador");
                    vo.setTransportador(findTransportador(cnpjTransportador));
                    // Carrier fallback chain: the CNPJ from the file, then the customer's billing
                    // carrier, then the carrier in the global billing options. Only when all three
                    // are null is the order rejected.
                    if (vo.getTransportador() == null && vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora() != null) {
                        vo.setTransportador(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
                    } else if (vo.getTransportador() == null && StaticObjects.getOpcoesFaturamento().getTransportador() != null) {
                        vo.setTransportador(StaticObjects.getOpcoesFaturamento().getTransportador());
                    } else if (vo.getTransportador() == null) {
                        sb.append("Primeiro informe o Transportador em Opções de Faturamento ou no cadastro do Cliente. \n");
                        continue;
                    }

                    //Dados do Representante
                    String cnpjRepresentante = e.getChildText("cnpjRepresentante");
                    // The representative falls back to the customer's billing representative. No
                    // message is produced if both are null.
                    vo.setRepresentante(findRepresentante(cnpjRepresentante));
                    if (vo.getRepresentante() == null) {
                        vo.setRepresentante(vo.getUnidadeFatCliente().getCliente().getFaturamento().getRepresentante());
                    }

                    //Dados de Faturamento
                    vo.setNaturezaOperacao(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
                    // Freight type comes first from the customer and then from the global options.
                    // Without either, the order is rejected.
                    vo.setTipoFrete(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
                    if (vo.getTipoFrete() == null && StaticObjects.getOpcoesFaturamento().getTipoFrete() != null) {
                        vo.setTipoFrete(StaticObjects.getOpcoesFaturamento().getTipoFrete());
                    } else if (vo.getTipoFrete() == null) {
                        sb.append("Primeiro informe o Tipo de Frete em Opções de Faturamento ou no cadastro do Cliente. \n");
                        continue;
                    }

                    //Dados Financeiros
                    vo.setObservacao(e.getChildText("observacao"));
                    vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
                    // getCondicoesPagamento throws when neither the file nor the customer yields a
                    // condition, which sends the order to the catch below.
                    vo.setCondicoesPagamento(getCondicoesPagamento(e.getChildText("condPagamento"), vo.getUnidadeFatCliente()));
                    // When mutanteFixa is 1, the mutable installments are copied to condPagMut.
                    // The price lookup for each item reads this value, so it must be set before
                    // the items are built.
                    if (vo.getCondicoesPagamento().getMutanteFixa().equals((short) 1)) {
                        vo.setCondPagMut(vo.getCondicoesPagamento().getParcelasMutante());
                    }

                    //Outros
                    vo.setDataCadastro(new Date());
                    vo.setEmpresa(StaticObjects.getLogedEmpresa());
                    vo.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
                    vo.setTipoConsumidor(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());
                    vo.setTipoDataTitulo(StaticObjects.getOpcoesFaturamento().getTipoDataTituloPedido());
                    vo.setUsuario(StaticObjects.getUsuario());

                    //Valores - Sem recalcular pela tabela de preço, informa os valores do arquivo
                    if (recalcularValores.equals((short) 0)) {
                        String valorDesconto = e.getChildText("valorDesconto");
                        String valorFrete = e.getChildText("valorFrete");
                        String valorSeguro = e.getChildText("valorSeguro");
                        String valorDespAcessoria = e.getChildText("valorDespAcessoria");
                        String valorTotal = e.getChildText("valorTotal");
                        String valorTotalBruto = e.getChildText("valorTotalBruto");

                        if (valorDesconto == null || valorFrete == null || valorSeguro == null || valorDespAcessoria == null || valorTotal == null || valorTotalBruto == null) {
                            sb.append("Valores totais não informados no arquivo para o pedido: " + e.getChildText("nrPedido") + "\n");
                            continue;
                        }
                        vo.setValorDescontoInf(new Double(valorDesconto));
                        vo.setValorSeguroInf(new Double(valorSeguro));
                        vo.setValorFreteInf(new Double(valorFrete));
                        vo.setValorDespAcessoriaInf(new Double(valorDespAcessoria));
                        vo.setValorTotal(new Double(valorTotal));
                        vo.setValorTotalBruto(new Double(valorTotalBruto));
                    }

                    //Itens Pedido
                    Element itensPedido = e.getChild("itensPedido");
                    if (itensPedido == null) {
                        sb.append("Nenhum item informado no arquivo para o pedido: " + e.getChildText("nrPedido") + "\n");
                        continue;
                    }
                    List<Element> itens = itensPedido.getChildren();
                    // Item problems are written into the same sb. A failing item is left out of
                    // the list, and its message still blocks the final save.
                    vo.setItemPedido(getItensPedido(itens, vo, recalcularValores, tipoPesquisaProduto, sb));

                    // Order totals are computed from the items, so this must follow the item list.
                    // The release validation below then sees the computed values.
                    normalizarPedidoCalcValores(vo, StaticObjects.getOpcoesFaturamento());

                    // Validation failures propagate as exceptions to the catch below, which
                    // records them and skips the order.
                    liberarPedidos(vo);

                    // Every imported order gets the same situation chosen in the combo.
                    vo.setSituacaoPedido((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
                    // gerarTitulosProv reads the order's release record, so it runs after the
                    // validation step.
                    gerarTitulosProv(vo);

                    pedidos.add(vo);
                }/* Fim If */

            } catch (ExceptionService | ExceptionValidacaoPedidos ex) {
                logger.error(ex.getMessage());
                sb.append(ex.getMessage());
            } catch (ExceptionDatabase ex) {
                logger.error(ex.getMessage());
                sb.append(ex.getMessage());
            }
        }/* for */

        String erros = sb.toString();

        // A non-empty message buffer, even one caused by a single item, means no order at all is
        // saved; the collected messages are shown instead.
        if (erros.trim().length() > 0) {
            StringBuilder st = new StringBuilder();
            st.append("Os pedidos não foram importados! \n\n");
            st.append(erros);
            DialogsHelper.showBigInfo(st.toString());
        } else if (!pedidos.isEmpty()) {
            try {
                // The returned list is used for the confirmation. Three saved orders with
                // identifiers 10, 11 and 12 produce "Pedidos salvos com sucesso: 10 11 12 ".
                pedidos = (List<Pedido>) Service.saveOrUpdateCollection(pedidos);
                StringBuilder ss = new StringBuilder();
                ss.append("Pedidos salvos com sucesso: ");
                for (Pedido p : pedidos) {
                    ss.append(p.getIdentificador()).append(" ");
                }
                DialogsHelper.showInfo(ss.toString());
            } catch (ExceptionService ex) {
                logger.error("Erro ao salvar os Pedidos. " + ex.getMessage());
                DialogsHelper.showError("Erro ao salvar os Pedidos. " + ex.getMessage());
            }
        }
    }

    /**
     * Replaces the file with the chooser's result. The text field is updated only when a file was
     * returned.
     */
    private void btnPesquisarArquivoActionPerformed() {
        file = ContatoFileChooserUtilities.getFileToLoad(getFilter());
        if (file != null) {
            txtArquivo.setText(file.getAbsolutePath());
        }
    }

    private FileFilter getFilter() {
        return new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Directories are accepted so the user can navigate. Files are accepted when the
                // lowercased name ends in xml, so "PEDIDOS.XML" passes.
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xml");
            }

            @Override
            public String getDescription() {
                return "Arquivos XML - NF-e";
            }
        };
    }

    /**
     * Looks the billing unit up by CNPJ and state registration together through the customer
     * service. A null result means no match; service errors are not caught here and reach the
     * per-order catch.
     */
    private UnidadeFatCliente findCliente(String cnpjCliente, String inscEstCliente) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("ie", inscEstCliente);
        r.setAttribute("cnpj", cnpjCliente);
        return (UnidadeFatCliente) CoreServiceFactory.getServiceCliente().execute(r, "findUnidadeFatClienteCNPJIE");
    }

    /**
     * A missing or empty CNPJ returns null without a query. A service error is logged and also
     * yields null, so the caller falls back to the default carriers instead of failing.
     */
    private Transportador findTransportador(String cnpjTransportador) {

        if (cnpjTransportador == null || cnpjTransportador.isEmpty()) {
            return null;
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", cnpjTransportador);

            Transportador transportador = (Transportador) ServiceFactory.getTransportadorService().execute(r, "findTransportadorPorCnpj");
            return transportador;

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
        return null;
    }

    /**
     * Same pattern as findTransportador: a missing CNPJ or a lookup error gives null, and the
     * caller then falls back to the customer's representative.
     */
    private Representante findRepresentante(String cnpjRepresentante) {

        if (cnpjRepresentante == null || cnpjRepresentante.isEmpty()) {
            return null;
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", cnpjRepresentante);

            Representante representante = (Representante) ServiceFactory.getRepresentanteService().execute(r, "findRepresentantePorCNPJ");
            return representante;

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
        return null;
    }

    /**
     * The condPagamento text is a primary key; "12", for example, loads condition 12. When the
     * text is missing, the key is not found or the lookup fails, the customer's billing condition
     * is used. With none of these, an ExceptionService is thrown.
     */
    private CondicoesPagamento getCondicoesPagamento(String condPag, UnidadeFatCliente unidadeFatCliente) throws ExceptionService {

        if (condPag != null && !condPag.isEmpty()) {

            Long idCondPag = Long.parseLong(condPag);
            CondicoesPagamento c = null;

            try {
                c = (CondicoesPagamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCondicoesPagamento(), idCondPag);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
            }

            if (c != null) {
                return c;
            }
        }
        if (unidadeFatCliente.getCliente().getFaturamento().getCondicaoPagamento() != null) {
            return unidadeFatCliente.getCliente().getFaturamento().getCondicaoPagamento();
        }
        throw new ExceptionService("Nenhuma condição de pagamento encontrada!");
    }

    /**
     * Needs the item's order and product already set. It sends the product, the customer's
     * category and billing-unit state, the order's nature, the customer's CNPJ, state registration
     * and suframa flag, and the company, and returns the first matching fiscal model or null.
     */
    private ModeloFiscal getModeloFiscal(ItemPedido item) throws ExceptionService {

        UnidadeFatCliente unidade = item.getPedido().getUnidadeFatCliente();

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", item.getProduto());
        cq.setAttribute("categoria", unidade.getCliente().getFaturamento().getCategoriaPessoa());
        cq.setAttribute("uf", unidade.getEndereco().getCidade().getUf());
        cq.setAttribute("natureza", item.getPedido().getNaturezaOperacao());
        cq.setAttribute("cnpjCpf", unidade.getCliente().getPessoa().getComplemento().getCnpj());
        cq.setAttribute("inscEstadual", unidade.getCliente().getPessoa().getComplemento().getInscEst());
        cq.setAttribute("suframa", unidade.getCliente().getPessoa().getComplemento().getHabilitarSuframa());
        cq.setAttribute("empresa", item.getPedido().getEmpresa());

        return (ModeloFiscal) CoreServiceFactory.getServiceModeloFiscal().execute(cq, "procurarPrimeiroModeloFiscal");
    }

    /**
     * Builds the item list for one order. Any item that fails a check or throws is skipped with a
     * message in sb, and the remaining items are still processed.
     */
    private List<ItemPedido> getItensPedido(List<Element> itens, Pedido vo, Short recalcularValores, Short tipoPesquisaPedido, StringBuilder sb) {
        List<ItemPedido> aux = new ArrayList<ItemPedido>();
        // Advanced only after an item is accepted, so sequence numbers stay contiguous. Items A, B
        // (bad quantity) and C get numbers 1 for A and 2 for C.
        int cont = 1;
        for (Element i : itens) {

            try {
                //Dados do Item Pedido
                String produto = i.getChildText("idProduto");
                String qtde = i.getChildText("quantidade");
                String percComis = i.getChildText("percComissao");
                String vrUnitario = i.getChildText("valorUnitario");

                Produto prod = null;
                if (tipoPesquisaPedido.equals(TIPO_PESQUISA_ID_PRODUTO)) {
                    prod = ProdutoUtilities.findProdutoPorIdentificador(new Long(produto));
                } else {
                    prod = ProdutoUtilities.findProdutoPorCodigoAuxiliar(produto);
                }

                Double quantidade;
                try {
                    // Double(String) throws NullPointerException for a missing element and
                    // NumberFormatException for bad text. Both skip the item with a message.
                    quantidade = new Double(qtde);
                } catch (NumberFormatException | NullPointerException ex) {
                    sb.append("Quantidade inválida para o produto: " + produto + "\n");
                    continue;
                }
                Double valorUnitario = 0.0;
                Double percComissao = 0.0;

                // A missing unit price or commission defaults to 0.0. With recalculation on, both
                // are later replaced from the price table anyway.
                if (vrUnitario != null) {
                    valorUnitario = new Double(vrUnitario);
                }

                if (percComis != null) {
                    percComissao = new Double(percComis);
                }

                // Without recalculation, the file must supply a non-zero unit price, because
                // nothing else would set it.
                if (recalcularValores.equals((short) 0) && valorUnitario == 0.0) {
                    sb.append("Não foi informado o valor unitario para o produto: " + produto);
                    continue;
                }

                ItemPedido item = new ItemPedido();
                item.setCentroEstoque(StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat());
                item.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
                // All per-item discount, freight, insurance and accessory-expense amounts start at
                // zero, with a conversion factor of 1.0. The item total therefore ends up as
                // quantity times unit price.
                item.setDescontoItem((short) 0);
                item.setDespAcessItem((short) 0);
                item.setFatorConversao(1.0);
                item.setFreteItem((short) 0);
                item.setNrSequencial(cont);
                item.setPedido(vo);
                item.setPercDesconto(0.0);
                item.setPercDespesaAcessoria(0.0);
                item.setPercFrete(0.0);
                item.setPercSeguro(0.0);
                item.setProduto(prod);
                item.setQuantidadeTotal(quantidade);
                item.setSeguroItem((short) 0);
                item.setTipoDesconto((short) 1);
                item.setTipoCondicao((short) 0);
                item.setTipoDespAcessoria((short) 1);
                item.setTipoFrete((short) 1);
                item.setTipoSeguro((short) 1);
                // Requires a product. When a lookup finds none or finds an inactive one, it throws
                // ProdutoNotFoundException or ProdutoNotActiveException, caught at the end of the
                // loop.
                item.setUnidadeMedida(item.getProduto().getUnidadeMedida());
                item.setValorDesconto(0.0);
                item.setValorDespesaAcessoria(0.0);
                item.setValorFabrica(0.0);
                item.setValorFrete(0.0);
                item.setValorSeguro(0.0);

                // The price-table lookup runs in both modes, because limits, cost, bonus and the
                // promotional discount are always taken from it, whatever the file says.
                ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(vo.getCondicoesPagamento(), vo.getCondPagMut(), vo.getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), item.getProduto(), vo.getNaturezaOperacao(), null);

                // Mode 0 keeps the file's price and commission. Any other mode uses the table's
                // suggested price and the item commission.
                if (recalcularValores.equals((short) 0)) {
                    item.setValorUnitario(valorUnitario);
                    item.setPercComissao(percComissao);
                } else {
                    item.setValorUnitario(val.getValorSugerido());
                    item.setPercComissao(val.getComissaoItemPedido().getPercComissao());
                }

                //Valores - Recalculando sempre cálcula os valores.
                item.setValorMaximo(val.getValorMaximo());
                item.setValorMinimo(val.getValorMinimo());
                item.setValorSugerido(val.getValorSugerido());
                // With quantity 3 and unit price 12.5, both the gross and net item totals become
                // 37.5.
                item.setValorTotalBruto(item.getQuantidadeTotal() * item.getValorUnitario());
                item.setValorTotal(item.getValorTotalBruto());
                item.setPercBonusRep(val.getPercBonus());
                item.setPercComissaoMax(val.getComissaoItemPedido().getPercComissaoMax());
                item.setPercComissaoMin(val.getComissaoItemPedido().getPercComissaoMin());
                item.setValorCusto(val.getValorCusto());
                item.setValorDescFinanceiro(val.getValorDescontoPromo());
                item.setTabDesFinancProduto(val.getTabelaDescontoPromo());

                //Adiciona a grade ao item
                List grades = findGrade(prod, new ArrayList());
                if (grades != null && !grades.isEmpty()) {
                    GradeItemPedido g = (GradeItemPedido) grades.get(0);
                    g.setQuantidade(quantidade);
                    g.setItemPedido(item);
                    item.getGradeItemPedido().add(g);
                }

                // With no fiscal model and permitirSalvarSemModFiscal equal to 0, the item is
                // dropped. Otherwise it is kept with a null model.
                item.setModeloFiscal(getModeloFiscal(item));
                if (item.getModeloFiscal() == null && StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal() == 0) {
                    sb.append("Nenhum Modelo Fiscal encontrado para o produto: " + produto + "\n");
                    continue;
                }

                aux.add(item);
                cont++;

            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getMessage());
                sb.append(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                sb.append(ex.getMessage());
            } catch (ProdutoNotFoundException ex) {
                logger.error(ex.getMessage());
                sb.append(ex.getMessage());
            } catch (ProdutoNotActiveException ex) {
                logger.error(ex.getMessage());
                sb.append(ex.getMessage());
            }/* try */
        }
        return aux;
    }

    /**
     * Starts from the caller's empty list and passes false as the last argument. A product lacking
     * grades surfaces as ProdutoSemGradesException.
     */
    private List findGrade(Produto p, List grades) throws ProdutoSemGradesException, ExceptionService {
        return GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(p, grades, false);
    }

    /**
     * Delegates the order-level total calculation to the shared pedido utility using the global
     * billing options.
     */
    private void normalizarPedidoCalcValores(Pedido ped, OpcoesFaturamento opcoes) throws ExceptionService {
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, opcoes);
    }

    /**
     * Runs the order release validation with the billing and financial options at PEDIDO level.
     * Database, service or validation exceptions leave this method and make the caller skip the
     * order.
     */
    private void liberarPedidos(Pedido ped) throws ExceptionDatabase, ExceptionService, ExceptionValidacaoPedidos {

        OpcoesFaturamento op = StaticObjects.getOpcoesFaturamento();
        OpcoesFinanceiras opFin = StaticObjects.getOpcaoFinanceira();
        op.getConfValidacaoPedidos();

        ValidacaoPedidoItem val = CompValidacaoLiberacaoPedido.validarPedido(op, opFin, ped, null, EnumValidacaoPedido.PEDIDO);
        boolean res = val.getPedido().getLiberacaoPedidoPed().getLiberado() == 0;
        String st = "";

        for (LiberacaoPedidoPedItem iten : val.getItens()) {
            st += iten.getObservacao() + ". ";
        }//foreach
    }

    /**
     * Provisional titles are created only when the release record shows liberado equal to 1; any
     * other value returns without creating them. Title generation errors are rewrapped as
     * ExceptionService, so the per-order catch records them like other service errors.
     */
    private void gerarTitulosProv(Pedido ped) throws ExceptionService {
        if (ped.getLiberacaoPedidoPed().getLiberado() != 1) {
            return;
        }/* if */

        try {
            OpcoesFinanceiras emp = StaticObjects.getOpcaoFinanceira();
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(ped, emp);
        } catch (ExceptionGeracaoTitulos e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = null;

        try {
            lista = SituacaoPedidoUtilities.findSituacaoPedidosGrupo(StaticObjects.getUsuario().getGrupo());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            cmbSituacaoPedido.setModel(new DefaultComboBoxModel(lista.toArray()));
            // No item is preselected, so the user has to choose a situation explicitly;
            // gerarPedido rejects a null selection.
            cmbSituacaoPedido.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }
    }

    /**
     * Returns true when the order may be imported. A missing or empty nrPedido skips the check
     * entirely. Otherwise existing orders with the same nrPedidoCliente are listed and the user is
     * asked whether to continue, and only an answer of 0 allows it. Earlier orders from the same
     * file are not yet saved while this runs, so repeated numbers within one file are not matched
     * against each other.
     */
    private boolean isValidNumeroPedidoCliente(Element e) {
        String nrPedido = e.getChildText("nrPedido");
        if (nrPedido != null && !nrPedido.isEmpty()) {
            try {
                String msg = "";
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPedido().getVOClass());
                bc.and().equal("nrPedidoCliente", nrPedido);
                List<Pedido> listPedidos = Service.executeSearch(bc);
                if (listPedidos == null || listPedidos.isEmpty()) {
                    return true;
                }
                for (Pedido p : listPedidos) {
                    msg = msg + p.toString() + " - ";
                }
                Integer op = DialogsHelper.showQuestion(msg + " já estão cadastrados com o mesmo Nr Pedido Cliente " + nrPedido + ". Deseja continuar? ");
                if (op.equals(0)) {
                    return true;
                } else {
                    DialogsHelper.showInfo("Operação Cancelada!");
                    return false;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pedido pelo Numero Pedido Cliente!");
                // A failed search is reported but still returns true, so the order goes on to be
                // imported without the duplicate check.
                return true;
            }
        }
        return true;
    }
}
