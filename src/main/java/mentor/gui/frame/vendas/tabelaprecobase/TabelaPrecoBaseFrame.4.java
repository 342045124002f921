package mentor.gui.frame.vendas.tabelaprecobase;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.tabelaprecopessoa.TabelaPrecoPessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static Logger logger = Logger.getLogger(TabelaPrecoBaseFrame.class);

    private ContatoButton btnAdicionarItensAnalisePreco;
    private ContatoSearchButton btnAdicionarUF;
    private ContatoButton btnAlterarMargemLucroGrProd;
    private ContatoButton btnAlterarPrecoVendaGrProd;
    private ContatoSearchButton btnPesquisarGrupoProdutos;
    private ContatoButton btnRemoverItensAnalisePreco;
    private ContatoDeleteButton btnRemoverUF;

    private ContatoTable tblProdutos;
    private ContatoTable tblUF;

    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoShortTextField txtNrCasasDecimais;

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch is by source; events from any other component are ignored.
        if (e.getSource().equals(btnAdicionarUF)) {
            adicionarUF();
        } else if (e.getSource().equals(btnRemoverUF)) {
            removerUF();
        } else if (e.getSource().equals(btnPesquisarGrupoProdutos)) {
            pesquisarGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarPrecoVendaGrProd)) {
            alterarPrecoVendasGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarMargemLucroGrProd)) {
            alterarMargemLucroGrupoProdutos();
        } else if (e.getSource().equals(btnAdicionarItensAnalisePreco)) {
            adicionarItensAnalisePreco();
        } else if (e.getSource().equals(btnRemoverItensAnalisePreco)) {
            removerItensAnalisePreco();
        }
    }

    /**
     * Focus gain needs no action; only focus loss is handled.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // The date check runs when either date field loses focus, so it catches whichever date was
        // edited last.
        if (e.getSource().equals(txtDataFinal) || e.getSource().equals(txtDataInicial)) {
            validarDatas(e.getSource());
        }
        // Leaving the decimal places field refreshes which columns are visible.
        if (e.getSource().equals(txtNrCasasDecimais)) {
            ocultarExibirColunas();
        }
    }

    /**
     * Runs only when both dates are filled and the final date is strictly before the initial one,
     * so equal dates pass. The field that just lost focus is the one cleared, so with initial 10
     * and final 5, leaving the final field clears the final date. The casts hold because focusLost
     * calls this only for the two date fields.
     */
    private void validarDatas(final Object source) {
        java.util.Date data1 = txtDataInicial.getDate();
        java.util.Date data2 = txtDataFinal.getDate();

        if ((data1 != null) && ((data2 != null) && (data2.before(data1)))) {
            DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
            ((ContatoDateTextField) source).clear();
            ((ContatoDateTextField) source).requestFocus();
        }
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        // The link id 0 set here is the id processLink tests for, so the two must stay the same.
        aux.add(LinkClass.newInstance(TabelaPrecoPessoaFrame.class).setTextoLink("Criar Tabela de Preços de Pessoas").setIdLink(0).setState(2));
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // For link 0 the component is taken to be a TabelaPrecoPessoaFrame. It receives the
        // current table and then redraws its screen from it.
        if (linkClass.getIdLink() == 0) {
            ((TabelaPrecoPessoaFrame) comp).setTabelaBase((TabelaPrecoBase) ((TabelaPrecoBase) currentObject));
            ((TabelaPrecoPessoaFrame) comp).tabelaBaseToScreen();
        }
    }

    /**
     * A null date means the dialog was cancelled and no row changes. Each selected row gets the
     * average price for the logged company at that date. If the service fails, the rows already
     * updated keep their new cost and the rest stay as they were.
     */
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda) {
        List<HashMap> itensAlterados = new ArrayList<HashMap>();
        java.util.Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preço");

        if (data == null) {
            return;
        }

        // Only the answer at index 0 counts as confirmation; any other answer leaves the costs
        // unchanged.
        if (DialogsHelper.showQuestion("Deseja atualizar os preços de custo?") == 0) {
            try {
                List produtos = tblProdutos.getSelectedObjects();
                if (produtos != null && !produtos.isEmpty()) {
                    for (Object o : produtos) {
                        HashMap hash = (HashMap) o;
                        TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                        t.setValorCusto(SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, t.getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null));
                        // Only one of sale price or margin is recomputed; the other keeps the
                        // value it already had.
                        if (atualizaPrecoVenda) {
                            t.setValorVenda(getValorVenda(t));
                        } else {
                            t.setMargemLucro(getMargemLucro(t));
                        }
                        hash.put("item", t);
                        itensAlterados.add(hash);
                    }
                    tblProdutos.repaint();
                    DialogsHelper.showInfo("Preços atualizados com sucesso.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Preço Médio.");
            }
        }
    }

    /**
     * The dialog returns the filters, an operator and a margin; null means it was cancelled and
     * nothing changes. The margin is set first and the sale price is then recomputed from it.
     */
    private void btnAlterarMargemLucroActionPerformed() {
        List<HashMap> itemPrecosAlterados = new ArrayList<HashMap>();

        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");
        boolean aux;

        // With no filter, only the selected rows are changed. When nothing is selected the message
        // is shown and the loop has nothing to do.
        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                produto.setValorVenda(getValorVenda(produto));
                hash.put("item", produto);
                itemPrecosAlterados.add(hash);
            }
        } else {
            // With any filter, every row in the table is checked and the selection is ignored. A
            // row changes only if its product matches every filter that was given, so fabricante
            // plus especie means both must match.
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                    produto.setValorVenda(getValorVenda(produto));
                    hash.put("item", produto);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * This runs in the opposite order to the margin change: the sale price is set from the dialog
     * values first and the margin is then derived from it.
     */
    private void btnAlterarPrecoVendaActionPerformed() {
        List<HashMap> itensPrecosAlterados = new ArrayList<HashMap>();

        HashMap h = AlterarPrecoVendaDialog.showDialog();
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double valorVenda = (Double) h.get("valorVenda");
        Short opcaoValor = (Short) h.get("opcaoValor");

        boolean aux;

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                produto.setMargemLucro(getMargemLucro(produto));
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                    produto.setMargemLucro(getMargemLucro(produto));
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * calcularPrecoMinimo is called for its effect on the row; nothing is assigned here. Selection
     * and filters work as in the margin change.
     */
    private void btnAlterarValorMinimoActionPerformed() {
        List<HashMap> itensPrecosAlterados = new ArrayList<HashMap>();

        HashMap h = AlterarPrecoMinimoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Double desconto = (Double) h.get("desconto");
        Short opcaoValor = (Short) h.get("opcaoValor");

        boolean aux;

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMinimo(produto, opcaoValor, desconto);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    calcularPrecoMinimo(produto, opcaoValor, desconto);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }

        tblProdutos.repaint();
    }

    /**
     * Same flow as the minimum price, with the increase passed to calcularPrecoMaximo, which
     * changes the row itself.
     */
    private void btnAlterarValorMaximoActionPerformed() {
        List<HashMap> itensPrecosAlterados = new ArrayList<HashMap>();

        HashMap h = AlterarPrecoMaximoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Double acrescimo = (Double) h.get("acrescimo");
        Short opcaoValor = (Short) h.get("opcaoValor");

        boolean aux;

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }

        tblProdutos.repaint();
    }

    /**
     * The service result is cast to Double, so findUltPrecoCustoProduto must return a Double or
     * null for this product and company pair.
     */
    private Double getPrecoCusto(Produto produto, Empresa empresa) throws ExceptionService {
        return (Double) ServiceFactory.getServiceNotaTerceiros().execute(
                new CoreRequestContext().setAttribute("ID_PRODUTO", produto.getIdentificador()).setAttribute("ID_EMPRESA", empresa.getIdentificador()), "findUltPrecoCustoProduto");
    }

    /**
     * Unlike the other bulk actions, this one refuses to open its dialog when no row is selected.
     * The dialog must return both keys: ULTIMO_PRECO 0 fetches the last cost, 1 the average price,
     * and any other value the purchase price.
     */
    private void btnBuscarUltPrecoCustoActionPerformed() {

        if (tblProdutos.getSelectedObjects() == null || tblProdutos.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
            return;
        }

        HashMap h = AlterarPrecoCustoDialog.showDialog("Preço de Custo");
        if (h == null) {
            return;
        }

        Integer ultimoPreco = (Integer) h.get("ULTIMO_PRECO");
        Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");

        if (ultimoPreco.equals(0)) {
            buscarUltimoPrecoCusto(atualizarPrecoVenda);
        } else if (ultimoPreco.equals(1)) {
            buscarPrecoMedio(atualizarPrecoVenda);
        } else {
            buscarPrecoCompra(atualizarPrecoVenda);
        }
    }

    /**
     * The caller has already rejected an empty selection. The first service failure stops the
     * loop: earlier rows keep their new cost and the error message is shown instead of the success
     * message.
     */
    private void buscarUltimoPrecoCusto(Boolean atualizaPrecoVenda) {
        try {
            List<HashMap> itensAlterados = new ArrayList<HashMap>();
            List produtos = tblProdutos.getSelectedObjects();

            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getPrecoCusto(t.getProduto(), StaticObjects.getLogedEmpresa()));
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }

                hash.put("item", t);
                itensAlterados.add(hash);
            }

            tblProdutos.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }

    }

    /**
     * Shows a message and returns false for a null or empty list; otherwise returns true.
     */
    private boolean verificarListProdutos(List produtos) {
        if (produtos == null || produtos.isEmpty()) {
            DialogsHelper.showInfo("Primeiro, selecione alguns produtos na tabela.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initializeObject(Object o) {
        TabelaPrecoBase vo = (TabelaPrecoBase) o;
        // percorre os produtos para forçar o seu carregamento
        for (TabelaPrecoBaseProduto t : vo.getProdutos()) {
            t.getIdentificador();
        }
    }

    /**
     * Option ids 1 to 3 must match the checks in processOption.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar tabela"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Vincular pré-tabela"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ativar/Inativar Itens"));

        return options;
    }

    /**
     * Each id is tested on its own; an id outside 1 to 3 does nothing.
     */
    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 1) {
            ImportarTabelaExcelFrame.showDialog();
        }

        if (option.getIdOption() == 2) {
            vincularPreTabela();
        }

        if (option.getIdOption() == 3) {
            marcarDesmarcarAtivoItens();
        }
    }

    /**
     * This only removes rows from the table model; nothing is deleted from storage here.
     */
    private void removerUF() {
        tblUF.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A UF already in tblUF, compared with equals on UnidadeFederativa, is skipped, so picking it
     * again adds no second row. New rows carry only the UF.
     */
    private void adicionarUF() {
        List<UnidadeFederativa> unidadesFed = finderLista(DAOFactory.getInstance().getDAOUnidadeFederativa());
        for (UnidadeFederativa uf : unidadesFed) {
            boolean aux = false;
            for (Object ob : tblUF.getObjects()) {
                TabelaPrecoBaseUF tab = (TabelaPrecoBaseUF) ob;
                if (uf.equals(tab.getUnidadeFederativa())) {
                    aux = true;
                    break;
                }
            }
            if (!aux) {
                TabelaPrecoBaseUF tab = new TabelaPrecoBaseUF();
                tab.setUnidadeFederativa(uf);
                tblUF.addRow(tab);
            }
        }
    }

    /**
     * Finder changes need no reaction in this panel.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }
}
