package mentor.gui;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.ImportacaoDadosFrameTest;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PlanoContaContabilImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PlanoContaGerencialImportBI;
import mentor.gui.frame.cadastros.controladoria.mercadosuprimentos.tipomovestterceiros.TipoMovEstTerceirosFrame;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.cadastros.manufatura.tipoproducao.TipoProducaoFrame;
import mentor.gui.frame.cadastros.transportes.CadastrosTransporteTest;
import mentor.gui.frame.contabilidadefinanceira.parametrizacaoctbmodfiscal.ParametrizacaoCtbModFiscalFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.vendas.pedido_1.ItemPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;
import mentor.gui.frame.configuracoes.group.GroupFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.dadosbasicos.categoriast.CategoriaStFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.cor.CorFrame;
import mentor.gui.frame.dadosbasicos.fabricante.FabricanteFrame;
import mentor.gui.frame.dadosbasicos.localizacao.LocalizacaoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIpiFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalPisCofinsFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame;
import mentor.gui.frame.ferramentas.ti.configuracoescertificado.ConfiguracaoCertificadoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.ItemNotaTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaContabilidadeFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaFinanceiroFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.suprimentos.ocpoescomprasuprimentos.OpcoesCompraSuprimentosFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of a new installation that rest on the seed alone: the user groups screen lists the
 * seeded classifications of the modules and, under one, a module registered in it, a person's address picks its town from the seeded
 * towns through the finder, and a screen's Find searches its records.
 */
public class NovaInstalacaoTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void gruposDeUsuariosComAsClassificacoesDosModulos() throws Exception {
        // a module registered on its screen under the last classification
        String modulo = "MODULO CLASSIFICADO " + System.nanoTime();
        ModuloSistemaFrame modulos = abrir(ModuloSistemaFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(modulos, "txtDescricao")).setText(modulo);
            ContatoComboBox c = campo(modulos, "cmbClassificacaoModulo");
            c.setSelectedIndex(c.getItemCount() - 1);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        Object salvo = modulos.getCurrentObject();
        MENSAGENS.clear();
        GroupFrame tela = abrir(GroupFrame.class);
        assertNotNull(MENSAGENS.toString(), tela);
        ContatoComboBox classificacoes = campo(tela, "cmbClassificacaoModulo");
        List<String> itens = new ArrayList<>();
        for (int i = 0; i < classificacoes.getItemCount(); i++) {
            itens.add(classificacoes.getItemAt(i).toString());
        }
        assertTrue(itens.toString(), itens.contains("CADASTROS") && itens.contains("RELATÓRIOS"));
        // choosing one searches the modules of that classification
        naEdt(() -> classificacoes.setSelectedIndex(itens.size() - 1));
        assertEquals(MENSAGENS.toString(), 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
        ContatoComboBox doGrupo = campo(tela, "cmbModulo");
        List<String> listados = new ArrayList<>();
        for (int i = 0; i < doGrupo.getItemCount(); i++) {
            listados.add(doGrupo.getItemAt(i).toString());
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(salvo));
            return null;
        });
        assertTrue(listados.toString(), listados.contains(modulo));
    }

    @Test
    public void pessoaComEnderecoEmCampinas() throws Exception {
        String nome = "PESSOA DE CAMPINAS " + System.nanoTime();
        PessoaFrame tela = abrir(PessoaFrame.class);
        EnderecoFrame endereco = campo(tela, "pnlEndereco");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtNome")).setText(nome);
            ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Rua Barão de Jaguara");
            ((ContatoTextField) campo(endereco, "txtNumero")).setText("900");
            ((ContatoTextField) campo(endereco, "txtBairro")).setText("Centro");
        });
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Campo Cidade do endereço é obrigatório."));
        TelasTeste.escolherNoFinder(Cidade.class, "descricao", "Campinas");
        naEdt(() -> ((SearchEntityFrame) campo(endereco, "pnlCidade")).getBtnPesquisar().doClick());
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        Pessoa salva = CoreBdUtil.getInstance().executeWork(s -> (Pessoa) s.createQuery("from Pessoa p join fetch p.endereco e join fetch e.cidade c join fetch c.uf"
                + " where p.nome = :n").setParameter("n", nome).uniqueResult());
        assertNotNull(MENSAGENS.toString(), salva);
        assertEquals("3509502", salva.getEndereco().getCidade().getCodIbgeCompleto());
        assertEquals("SP", salva.getEndereco().getCidade().getUf().getSigla());
        CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa p = s.get(Pessoa.class, salva.getIdentificador());
            s.createQuery("delete from LogPessoa l where l.pessoa = :p").setParameter("p", p).executeUpdate();
            s.delete(p);
            s.delete(p.getEndereco());
            if (p.getComplemento() != null) {
                s.delete(p.getComplemento());
            }
            return null;
        });
    }

    /**
     * The Find of a screen whose entity the seed gives no search definition (the freight types):
     * the finder offers its identifier and description, and a record searched by its description
     * is shown on the screen.
     */
    @Test
    public void pesquisaDaTelaPelaDescricao() throws Exception {
        String descricao = "FRETE PESQUISADO " + System.nanoTime();
        mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame tela = abrir(mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
        });
        List<String> campos = pelaDescricao(descricao);
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Pesquisar [Alt + 0]").doClick());
        assertEquals(MENSAGENS.toString(), Arrays.asList("identificador", "descricao"), campos);
        assertEquals(descricao, ((com.touchcomp.basementor.model.vo.TipoFrete) tela.getCurrentObject()).getDescricao());
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(tela.getCurrentObject()));
            return null;
        });
    }

    /**
     * The user groups, whose identifier is named idGrupo, get their search definition too: the order situation's
     * Adicionar offers the group's identifier and description, and adds the user's group searched by its description.
     */
    @Test
    public void grupoDaSituacaoPesquisadoPelaDescricao() throws Exception {
        SituacaoPedidosFrame tela = abrir(SituacaoPedidosFrame.class);
        barra("Novo [Alt + 1]");
        List<String> campos = pelaDescricao(StaticObjects.getUsuario().getGrupo().getDescricao());
        MENSAGENS.clear();
        clicar(tela, "btnAdicionar");
        List grupos = new ArrayList<>(TelasTeste.<ContatoTable>campo(tela, "tblGrupoUsuarios").getObjects());
        barra("Cancelar [Alt + 4]");
        assertEquals(MENSAGENS.toString(), Arrays.asList("idGrupo", "descricao"), campos);
        assertEquals(Arrays.asList(StaticObjects.getUsuario().getGrupo()), grupos);
    }

    /**
     * Answers the next finder with the search by description, all found chosen: the fields it offers.
     */
    private static List<String> pelaDescricao(String descricao) {
        List<String> campos = new ArrayList<>();
        TelasTeste.aoAbrir(mentor.gui.frame.framework.finder.FinderFrame.class, w -> {
            try {
                ContatoComboBox lista = campo(w, "cmbCampos");
                for (int i = 0; i < lista.getItemCount(); i++) {
                    campos.add(((com.touchcomp.basementor.model.vo.SearchClassField) lista.getItemAt(i)).getPathField());
                    if ("descricao".equals(campos.get(i))) {
                        lista.setSelectedIndex(i);
                    }
                }
                ((mentor.gui.components.swing.mutablecomp.MutableComponent) campo(w, "txtValor")).setValue(descricao);
                ((javax.swing.AbstractButton) campo(w, "btnExecuteQuery")).doClick();
                ((javax.swing.AbstractButton) campo(w, "btnSelectAll")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        return campos;
    }

    private static void barra(String botao) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), botao).doClick());
    }

    private static void digitar(Object tela, String campo, String texto) throws Exception {
        naEdt(() -> ((JTextComponent) campo(tela, campo)).setText(texto));
    }

    private static void clicar(Object tela, String campo) throws Exception {
        naEdt(() -> ((AbstractButton) campo(tela, campo)).doClick());
    }

    /**
     * The item of the combo (a ContatoComboBox or MentorComboBox) shown as the text.
     */
    private static void escolher(Object tela, String campo, String texto) throws Exception {
        naEdt(() -> {
            Object combo = campo(tela, campo);
            ComboBoxModel m = (ComboBoxModel) combo.getClass().getMethod("getModel").invoke(combo);
            for (int i = m.getSize() - 1; i >= 0; i--) {
                String item = String.valueOf(m.getElementAt(i));
                if (texto.equals(item) || item.startsWith(texto + " - ") || item.endsWith(" - " + texto)) {
                    combo.getClass().getMethod("setSelectedIndex", int.class).invoke(combo, i);
                }
            }
        });
    }

    /**
     * The record found by the finder of the panel (its Pesquisar), as the finder shows it.
     */
    public static String pesquisar(Object tela, String painel, Class<?> entidade, String campo, Object valor) throws Exception {
        TelasTeste.escolherNoFinder(entidade, campo, valor);
        SearchEntityFrame pnl = campo(tela, painel);
        naEdt(() -> pnl.getBtnPesquisar().doClick());
        return ((JTextComponent) campo(pnl, "txtCustom")).getText();
    }

    /**
     * A person with its CNPJ and address in Campinas saved on the person screen, then registered in the role of the
     * link (1 representative, 2 client, 6 carrier), whose screen is returned.
     */
    public static Object pessoaNoPapel(String nome, int papel) throws Exception {
        return pessoaNoPapel(nome, CadastrosTransporteTest.cnpj(String.format("%012d", System.nanoTime() % 1000000000000L)), papel);
    }

    /**
     * The same with the CPF or CNPJ given, which the screen reads on leaving its field (a natural or legal person);
     * with no role (-1) the person screen is returned.
     */
    private static Object pessoaNoPapel(String nome, String documento, int papel) throws Exception {
        PessoaFrame tela = abrir(PessoaFrame.class);
        barra("Novo [Alt + 1]");
        digitar(tela, "txtNome", nome);
        Object complemento = campo(tela, "pnlComplemento");
        digitar(complemento, "txtCGC", documento);
        sair(complemento, "txtCGC");
        digitar(complemento, "txtInscEstadual", "ISENTO");
        clicar(complemento, "rdbIsento");
        EnderecoFrame endereco = campo(tela, "pnlEndereco");
        digitar(endereco, "txtLogradouro", "Rua das Indústrias");
        digitar(endereco, "txtNumero", "100");
        digitar(endereco, "txtBairro", "Distrito Industrial");
        pesquisar(endereco, "pnlCidade", Cidade.class, "codIbgeCompleto", "3509502");
        barra("Salvar [Alt + 3]");
        if (papel < 0) {
            return tela;
        }
        naEdt(() -> MenuDispatcher.processLinkGoToResource((LinkClass) tela.getLinks().stream()
                .filter(l -> ((LinkClass) l).getIdLink() == papel).findFirst().get()));
        return MainFrame.getInstance().getBodyPanel().getContent();
    }

    private static void sair(Object tela, String campo) throws Exception {
        naEdt(() -> {
            JComponent c = campo(tela, campo);
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * A product saved on its screen: its unit, the seeded species and sub-species, its genre and NCM, the seeded SPED
     * item type and IPI class (found by its description), an input or a finished good.
     */
    private static String produto(String marca, String nome, String unidade, String genero, String ncm, String tipoItem, boolean acabado) throws Exception {
        return produto(marca, nome, unidade, genero, ncm, tipoItem, acabado, () -> {
        });
    }

    /**
     * The same with what the user fills besides (done before saving).
     */
    private static String produto(String marca, String nome, String unidade, String genero, String ncm, String tipoItem, boolean acabado,
            TelasTeste.Acao mais) throws Exception {
        ProdutoFrame tela = abrir(ProdutoFrame.class);
        barra("Novo [Alt + 1]");
        digitar(tela, "txtDescricao", nome + " " + marca);
        escolher(tela, "cmbUnidadeMedida", unidade);
        escolher(tela, "cmbEspecie", "GERAL");
        escolher(tela, "cmbSubEspecie", "GERAL");
        escolher(tela, "cmbFabricante", marca);
        escolher(tela, "cmbLocalizacao", marca);
        escolher(tela, "cmbGenero", genero);
        escolher(tela, "cmbNcm", ncm);
        escolher(tela, "cmbTipoItemSped", tipoItem);
        String classe = pesquisar(tela, "pnlClasseEnqIpi", ClasseEnquadramentoIPI.class, "descricao", "NÃO SE APLICA");
        pesquisar(tela, "pnlPlanoConta", PlanoConta.class, "descricao", "ESTOQUES " + marca);
        clicar(tela, acabado ? "rdbTipoSaida" : "rdbTipoEntrada");
        mais.run();
        barra("Salvar [Alt + 3]");
        return classe;
    }

    /**
     * A new installation's sales order of two items, saved on its screen with what a new user enters first on the
     * screens: a unit, a nature of operation, two products with their NCM (an input of the new unit and a finished
     * good, of the seeded species, SPED item types and IPI class), a customer with its address and a carrier serving
     * the customer's state; the company's billing and purchase options, payment, freight, representative, price
     * table and fiscal models are made as the other tests make them (the product's account stands for the chart the
     * data import brings in).
     */
    @Test
    public void pedidoDeVendaComOsCadastrosDasTelas() throws Exception {
        String marca = String.valueOf(System.nanoTime() % 100000000L);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        List<Object> opcoes = new ArrayList<>();
        Object[] anteriores = new Object[3];
        Object[] cadastros = CoreBdUtil.getInstance().executeWork(s -> {
            Cor cor = new Cor();
            cor.setNome("UNICA " + marca);
            cor.setEmpresa(empresa);
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao("DIGITADO " + marca);
            situacao.setCancelarTitulos((short) 0);
            situacao.setGrupoUsuarios(new ArrayList<>(Arrays.asList(StaticObjects.getUsuario().getGrupo())));
            Fabricante fabricante = new Fabricante();
            fabricante.setNome(marca);
            fabricante.setEmpresa(empresa);
            Localizacao local = new Localizacao();
            local.setNome(marca);
            local.setEmpresa(empresa);
            CategoriaSt categoria = new CategoriaSt();
            categoria.setNome("NORMAL " + marca);
            PlanoConta conta = new PlanoConta();
            conta.setCodigo("113" + marca);
            conta.setDescricao("ESTOQUES " + marca);
            conta.setMarca(1);
            conta.setEmpresa(empresa);
            MeioPagamento meio = new MeioPagamento();
            meio.setDescricao("BOLETO " + marca);
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("30 DIAS " + marca);
            condicao.setAtivo((short) 1);
            condicao.setTipoCondSaida((short) 1);
            condicao.setNumeroParcelas(1);
            condicao.setNumeroDiasVencimento(30);
            TipoFrete frete = new TipoFrete();
            frete.setDescricao("CIF " + marca);
            Pessoa vendedor = new Pessoa();
            vendedor.setNome("VENDEDOR " + marca);
            Representante representante = new Representante();
            representante.setPessoa(vendedor);
            representante.setPercentualComissao(0.0);
            TabelaPrecoBase tabela = new TabelaPrecoBase();
            tabela.setDescricao("TABELA " + marca);
            for (Object o : new Object[]{cor, situacao, fabricante, local, categoria, conta, meio, condicao, frete, vendedor, representante, tabela}) {
                s.save(o);
            }
            OpcoesFaturamento fat = (OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", empresa).uniqueResult();
            if (fat == null) {
                fat = new OpcoesFaturamento();
                fat.setEmpresa(empresa);
                fat.setSituacaoPedidos(situacao);
                fat.setMoeda(FiscalTeste.semeado(s, Moeda.class, "descricao", "BRL - Real"));
                fat.setTipoTabelaPreco((short) 0);
                fat.setTipoDataTituloPedido((short) 1);
                for (String flag : new String[]{"AlterarValorUnitarioItemPedidoPorCondPagamento", "PermitirVrDescPedido", "PermitirDescFinanceiro",
                    "LiberarOpcaoDescontoSobreDescontoPedido", "RecalcPrecoSalvarPedido", "TrabReservaEstPed", "TipoFaturamento", "ValidarDescontoPedidoOtimizado"}) {
                    // off, as the screen saves an option left unchecked
                    OpcoesFaturamento.class.getMethod("set" + flag, Short.class).invoke(fat, (short) 0);
                }
                opcoes.add(fat);
            } else {
                anteriores[0] = fat.getIdentificador();
                anteriores[1] = fat.getUsarGradeUnica();
                anteriores[2] = fat.getCor();
            }
            // the single grade a product saved on its screen is given
            fat.setUsarGradeUnica((short) 1);
            fat.setCor(cor);
            s.saveOrUpdate(fat);
            if (s.createQuery("from OpcoesCompraSuprimentos o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                OpcoesCompraSuprimentos compras = new OpcoesCompraSuprimentos();
                compras.setEmpresa(empresa);
                s.save(compras);
                opcoes.add(compras);
            }
            return new Object[]{condicao, frete, meio, situacao, representante, tabela};
        });
        StaticObjects.clear();
        try {
            // the unit and the nature of operation, each on its screen
            UnidadeMedidaFrame unidade = abrir(UnidadeMedidaFrame.class);
            barra("Novo [Alt + 1]");
            String sigla = "B" + marca.substring(marca.length() - 4);
            digitar(unidade, "txtSigla", sigla);
            barra("Salvar [Alt + 3]");
            NaturezaOperacaoFrame natureza = abrir(NaturezaOperacaoFrame.class);
            barra("Novo [Alt + 1]");
            String venda = "VENDA DE PRODUCAO " + marca;
            digitar(natureza, "txtDescricao", venda);
            digitar(natureza, "txtDescricaoAuxiliar", "VENDA");
            clicar(natureza, "rdbEstoqueProprio");
            clicar(natureza, "rdbFaturamentoSaida");
            clicar(natureza, "chcGerarComissaoRep");
            digitar(natureza, "txtSerie", "1");
            escolher(natureza, "cmbModeloDocFiscal", "Nota Fiscal Eletrônica (NF-e)");
            barra("Salvar [Alt + 3]");
            // the input and the finished good
            MENSAGENS.clear();
            String classe = produto(marca, "CHAPA DE ACO", sigla, "72", "72085100", "01", false);
            produto(marca, "ARMARIO DE ACO", "UN", "94", "94031000", "04", true);
            assertEquals(MENSAGENS.toString(), 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
            assertEquals("the IPI class is shown by its description", "NÃO SE APLICA", classe);
            // the carrier serving São Paulo and the customer with its representative and carrier, each from the person
            // screen's link
            Object transportador = pessoaNoPapel("TRANSPORTES " + marca, 6);
            naEdt(() -> {
                JList praca = campo(transportador, "listPraca");
                for (int i = 0; i < praca.getModel().getSize(); i++) {
                    if ("SP".equals(praca.getModel().getElementAt(i).toString())) {
                        praca.addSelectionInterval(i, i);
                    }
                }
            });
            barra("Salvar [Alt + 3]");
            String cliente = "COMERCIAL " + marca;
            Object doCliente = pessoaNoPapel(cliente, 2);
            pesquisar(doCliente, "pnlRepresentante", Representante.class, "identificador", ((Representante) cadastros[4]).getIdentificador());
            String carregador = pesquisar(doCliente, "pnlTransportador", Transportador.class, "pessoa.nome", "TRANSPORTES " + marca);
            barra("Salvar [Alt + 3]");
            assertEquals("the carrier is shown by its name", "TRANSPORTES " + marca, carregador);
            Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
                NaturezaOperacao n = (NaturezaOperacao) s.createQuery("from NaturezaOperacao n where n.descricao = :d").setParameter("d", venda).uniqueResult();
                List produtos = s.createQuery("from Produto p where p.nome like :n order by p.nome").setParameter("n", "% " + marca).list();
                CadastrosFiscaisTeste fiscais = new CadastrosFiscaisTeste();
                fiscais.uf = FiscalTeste.semeado(s, UnidadeFederativa.class, "sigla", "SP");
                for (Object p : produtos) {
                    fiscais.modeloFiscal(s, (Empresa) s.merge(empresa), n, (Produto) p, "101", (short) 1);
                }
                TabelaPrecoPessoa daPessoa = new TabelaPrecoPessoa();
                daPessoa.setPessoa((Pessoa) s.createQuery("from Pessoa p where p.nome = :n").setParameter("n", cliente).uniqueResult());
                daPessoa.setTabelaBase((TabelaPrecoBase) cadastros[5]);
                s.save(daPessoa);
                return new Object[]{n, produtos};
            });
            assertEquals(MENSAGENS.toString(), 2, ((List) salvos[1]).size());

            MENSAGENS.clear();
            PedidoFrame tela = abrir(PedidoFrame.class);
            assertEquals(MENSAGENS.toString(), 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
            barra("Novo [Alt + 1]");
            // the customer's unit brings its representative and carrier
            pesquisar(tela, "pnlUnidadeFatCliente", UnidadeFatCliente.class, "descricao", cliente);
            naEdt(() -> {
                ((ContatoComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedItem(salvos[0]);
                ((ContatoComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(cadastros[0]);
                ((ContatoComboBox) campo(tela, "cmbTipoFrete")).setSelectedItem(cadastros[1]);
                ((ContatoComboBox) campo(tela, "cmbMeioPagamento")).setSelectedItem(cadastros[2]);
                ((ContatoComboBox) campo(tela, "cmbSituacaoPedido")).setSelectedItem(cadastros[3]);
                ((ContatoDateTextField) campo(tela, "txtDataSaida")).setDate(new Date());
                ((ContatoDateTextField) campo(tela, "txtDataPrevisaoFaturamento")).setDate(new Date());
            });
            ItemPedidoFrame itens = tela.getPnlItensPedidos();
            double[][] quantidadesEPrecos = {{2.0, 850.0}, {10.0, 45.5}};
            for (int i = 0; i < 2; i++) {
                double[] item = quantidadesEPrecos[i];
                naEdt(() -> itens.getContatoToolbarItens1().getBtnNew().doClick());
                pesquisar(itens, "pnlProduto", Produto.class, "identificador", ((Produto) ((List) salvos[1]).get(i)).getIdentificador());
                naEdt(() -> {
                    ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(item[0]);
                    ((ContatoDoubleTextField) campo(itens, "txtVrUnitario")).setDouble(item[1]);
                    itens.getContatoToolbarItens1().getBtnConfirm().doClick();
                });
            }
            MENSAGENS.clear();
            barra("Salvar [Alt + 3]");
            Pedido pedido = (Pedido) tela.getCurrentObject();
            Long id = pedido != null ? pedido.getIdentificador() : null;
            assertNotNull(MENSAGENS.toString(), id);
            List<Object[]> lidos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select i.produto.nome, i.quantidadeTotal, i.valorUnitario,"
                    + " i.pedido.unidadeFatCliente.endereco.cidade.descricao, i.pedido.naturezaOperacao.descricao, i.pedido.valorTotal,"
                    + " i.pedido.representante.pessoa.nome, i.pedido.transportador.pessoa.nome"
                    + " from ItemPedido i where i.pedido.identificador = :id order by i.produto.nome").setParameter("id", id).list());
            assertEquals(2, lidos.size());
            assertEquals(Arrays.asList("ARMARIO DE ACO " + marca, 2.0, 850.0, "Campinas", venda, 2155.0, "VENDEDOR " + marca, "TRANSPORTES " + marca),
                    Arrays.asList(lidos.get(0)));
            assertEquals(Arrays.asList("CHAPA DE ACO " + marca, 10.0, 45.5), Arrays.asList(lidos.get(1)).subList(0, 3));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : opcoes) {
                    s.delete(s.merge(o));
                }
                if (anteriores[0] != null) {
                    OpcoesFaturamento fat = s.get(OpcoesFaturamento.class, (Long) anteriores[0]);
                    fat.setUsarGradeUnica((Short) anteriores[1]);
                    fat.setCor((Cor) anteriores[2]);
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * The company's records that the installation's invoices register or edit on their screens, as they stood before
     * (none, or detached copies), put back once the class has run.
     */
    private static final Map<Class<?>, List> ANTERIORES = new LinkedHashMap<>();
    private static String instalada;

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Map.Entry<Class<?>, List> e : ANTERIORES.entrySet()) {
                for (Object o : s.createQuery("from " + e.getKey().getSimpleName() + " o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list()) {
                    if (!e.getValue().contains(o)) {
                        s.delete(o);
                    }
                }
                for (Object o : e.getValue()) {
                    s.merge(o);
                }
            }
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * What a new installation's purchase and own invoices need first, each entered by the user on its own screen: the
     * chart of accounts and the managerial accounts brought in by the data import screen, the company's accountant (a
     * person with CPF) and accounting record (booking own and supplier notes as they are saved), a colour, an ST category, a manufacturer, a location, a freight type, a
     * CNAE, a production type, a stock centre, an order situation, the natures of the sale (NF-e), of the import of
     * XMLs (a typed series) and of the purchase, the company's certificate and billing options (single grade, no price
     * table), its financial record, a payment means with a purchase condition of two parcels and a sale condition of
     * one, the purchase options, and two products with their NCM, accounts and PIS/COFINS rates. Returns the mark that
     * names them.
     */
    private static String instalacao() throws Exception {
        if (instalada != null) {
            return instalada;
        }
        String marca = String.valueOf(10000 + System.nanoTime() % 89999);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Class<?> c : new Class<?>[]{EmpresaContabilidade.class, EmpresaFinanceiro.class, OpcoesFaturamento.class, OpcoesCompraSuprimentos.class}) {
                ANTERIORES.put(c, s.createQuery("from " + c.getSimpleName() + " o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list());
            }
            return null;
        });
        instalada = marca;
        assertEquals("[Importação realizada com sucesso.]", ImportacaoDadosFrameTest.importar(PlanoContaContabilImportBI.class,
                new Object[]{"1" + marca + "00000", "ATIVO " + marca, 1}, new Object[]{"1" + marca + "10001", "ESTOQUES " + marca, 1},
                new Object[]{"1" + marca + "10002", "CLIENTES " + marca, 1}, new Object[]{"3" + marca + "00001", "RECEITA DE VENDAS " + marca, 2},
                new Object[]{"2" + marca + "00000", "PASSIVO " + marca, 2}, new Object[]{"2" + marca + "20001", "FORNECEDORES " + marca, 2}).toString());
        assertEquals("[Importação realizada com sucesso.]", ImportacaoDadosFrameTest.importar(PlanoContaGerencialImportBI.class,
                new Object[]{"3" + marca + "000000000", "DESPESAS " + marca}, new Object[]{"3" + marca + "000000001", "MATERIAIS " + marca}).toString());
        String cpf = "12" + marca + "09";
        for (int n = 0; n < 2; n++) {
            int soma = 0;
            for (int i = 0; i < cpf.length(); i++) {
                soma += (cpf.charAt(i) - '0') * (cpf.length() + 1 - i);
            }
            cpf += soma % 11 < 2 ? 0 : 11 - soma % 11;
        }
        pessoaNoPapel("CONTADOR " + marca, cpf, -1);
        Object contabil = abrir(EmpresaContabilidadeFrame.class);
        novoOuEditar(contabil);
        TelasTeste.escolherNoFinder(Empresa.class, "identificador", StaticObjects.getLogedEmpresa().getIdentificador());
        clicar(contabil, "btnPesquisarEmpresa");
        pesquisar(contabil, "pnlPessoa", Pessoa.class, "nome", "CONTADOR " + marca);
        digitar(contabil, "txtCrc", "SP123456");
        clicar(contabil, "rdbNotasProprias1");
        clicar(contabil, "rdbNotasTerceiros1");
        barra("Salvar [Alt + 3]");
        Object[][] simples = {{CorFrame.class, "txtDescricao", "UNICA " + marca}, {CategoriaStFrame.class, "txtNome", "NORMAL " + marca},
            {FabricanteFrame.class, "txtDescricao", marca}, {LocalizacaoFrame.class, "txtDescricao", marca}, {TipoFreteFrame.class, "txtDescricao", "CIF " + marca},
            {CNAEFrame.class, "txtCodigo", "2599399", "txtDescricao", "FABRICACAO DE PRODUTOS DE METAL"},
            {TipoProducaoFrame.class, "txtDescricao", "PRODUCAO " + marca, "txtTipo", "1"},
            {CentroEstoqueFrame.class, "txtDescricao", "ALMOXARIFADO " + marca}, {SituacaoPedidosFrame.class, "txtDescricao", "DIGITADO " + marca}};
        for (Object[] c : simples) {
            Object tela = abrir((Class<?>) c[0]);
            barra("Novo [Alt + 1]");
            for (int i = 1; i < c.length; i += 2) {
                digitar(tela, (String) c[i], (String) c[i + 1]);
            }
            if (c[0] == CentroEstoqueFrame.class) {
                clicar(tela, "rdbProprio");
                clicar(tela, "rdbPadrao");
                clicar(tela, "rdbSimDisponivel");
            } else if (c[0] == SituacaoPedidosFrame.class) {
                TelasTeste.escolherNoFinder(Grupo.class, "descricao", StaticObjects.getUsuario().getGrupo().getDescricao());
                clicar(tela, "btnAdicionar");
            }
            barra("Salvar [Alt + 3]");
        }
        for (String nome : new String[]{"VENDA DE PRODUCAO ", "VENDA IMPORTADA ", "COMPRA DE MATERIAIS "}) {
            boolean venda = nome.startsWith("VENDA");
            NaturezaOperacaoFrame natureza = abrir(NaturezaOperacaoFrame.class);
            barra("Novo [Alt + 1]");
            digitar(natureza, "txtDescricao", nome + marca);
            digitar(natureza, "txtDescricaoAuxiliar", venda ? "VENDA" : "COMPRA");
            clicar(natureza, "rdbEstoqueProprio");
            clicar(natureza, venda ? "rdbFaturamentoSaida" : "rdbEntrada");
            if (venda) {
                clicar(natureza, "chcGerarComissaoRep");
                digitar(natureza, "txtSerie", "1");
                escolher(natureza, "cmbModeloDocFiscal", "Nota Fiscal Eletrônica (NF-e)");
            }
            if (nome.startsWith("VENDA IMPORTADA")) {
                // the series typed on the note, as the natures of an import of XMLs allow
                clicar(natureza, "chcPermitirInfSerieNumero");
            }
            escolher(natureza, "cmbCentroEstoque", "ALMOXARIFADO " + marca);
            barra("Salvar [Alt + 3]");
        }
        File p12 = FiscalTeste.arquivoCertificado(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        ConfiguracaoCertificadoFrame certificado = abrir(ConfiguracaoCertificadoFrame.class);
        barra("Novo [Alt + 1]");
        digitar(certificado, "txtSenha", "segredo1");
        naEdt(() -> ((ContatoComboBox) campo(certificado, "cmbTipoCertificado")).setSelectedIndex(0));
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser arquivo = TelasTeste.procurar(w, JFileChooser.class);
            if (arquivo != null) {
                arquivo.setSelectedFile(p12);
                arquivo.approveSelection();
            }
        });
        clicar(certificado, "btnArquivoPFX");
        barra("Salvar [Alt + 3]");
        OpcoesFaturamentoFrame faturamento = abrir(OpcoesFaturamentoFrame.class);
        novoOuEditar(faturamento);
        escolher(faturamento, "cmbNaturezaOperacaoPref", "VENDA DE PRODUCAO " + marca);
        for (String c : new String[]{"cmbSituacaoPedidoCadastro", "cmbSituacaoPedidoEnvio", "cmbSituacaoPedidoFaturar", "cmbSituacaoPedidoSaida", "cmbSituacaoPedidoCancelar"}) {
            escolher(faturamento, c, "DIGITADO " + marca);
        }
        for (String r : new String[]{"rdbPesoPedido", "rdbNaoCriarVolumes", "rdbTipoVolUnico", "rdbVolumeDireto", "rdbFaturamentoDireto", "rdbHomologacao", "rdbRetrato",
            "rdbSemTabelaPreco"}) {
            clicar(faturamento, r);
        }
        for (String c : new String[]{"chcUtilizarIdProduto", "chcUsarGradeUnica"}) {
            if (!TelasTeste.<AbstractButton>campo(faturamento, c).isSelected()) {
                clicar(faturamento, c);
            }
        }
        escolher(faturamento, "cmbVersaoNFe", "4.00");
        escolher(faturamento, "cmbMoeda", "BRL - Real");
        TelasTeste.escolherNoFinder(Cor.class, "nome", "UNICA " + marca);
        clicar(faturamento, "btnPesquisarCor");
        pesquisar(faturamento, "pnlCentroEstoque", CentroEstoque.class, "descricao", "ALMOXARIFADO " + marca);
        pesquisar(faturamento, "pnlConfiguracaolCertificado", ConfiguracaoCertificado.class, "identificador",
                ((ConfiguracaoCertificado) certificado.getCurrentObject()).getIdentificador());
        barra("Salvar [Alt + 3]");
        Object financeiro = abrir(EmpresaFinanceiroFrame.class);
        novoOuEditar(financeiro);
        TelasTeste.escolherNoFinder(Empresa.class, "identificador", StaticObjects.getLogedEmpresa().getIdentificador());
        clicar(financeiro, "btnPesquisarEmpresa");
        barra("Salvar [Alt + 3]");
        Object meio = abrir(MeioPagamentoFrame.class);
        barra("Novo [Alt + 1]");
        digitar(meio, "txtDescricao", "BOLETO " + marca);
        escolher(meio, "cmbTipoPagamento", "15");
        barra("Salvar [Alt + 3]");
        for (boolean compra : new boolean[]{true, false}) {
            Object condicao = abrir(CondicoesPagamentoFrame.class);
            barra("Novo [Alt + 1]");
            digitar(condicao, "txtDescricao", (compra ? "30/60 " : "30 DIAS ") + marca);
            digitar(condicao, "txtNumParcelas", compra ? "2" : "1");
            digitar(condicao, "txtNumDiasParcela", "30");
            clicar(condicao, "rdbPrazo");
            clicar(condicao, compra ? "chcTipoCondEntrada" : "chcTipoCondSaida");
            escolher(condicao, "cmbMeioPagamento", "BOLETO " + marca);
            barra("Salvar [Alt + 3]");
        }
        Object compras = abrir(OpcoesCompraSuprimentosFrame.class);
        novoOuEditar(compras);
        escolher(compras, "cmbNaturezaOperacaoCompras", "COMPRA DE MATERIAIS " + marca);
        barra("Salvar [Alt + 3]");
        // the options saved take effect at the next login
        StaticObjects.clear();
        MENSAGENS.clear();
        for (boolean acabado : new boolean[]{false, true}) {
            produto(marca, acabado ? "ARMARIO DE ACO" : "CHAPA DE ACO", "UN", acabado ? "94" : "72", acabado ? "94031000" : "72085100", acabado ? "04" : "01", acabado, () -> {
                Object tela = MainFrame.getInstance().getBodyPanel().getContent();
                pesquisar(tela, "pnlPlanoContaGerencial", PlanoContaGerencial.class, "descricao", "MATERIAIS " + marca);
                digitar(tela, "txtAliquotaPis", "1,65");
                digitar(tela, "txtNumConfins", "7,6");
            });
        }
        assertEquals(MENSAGENS.toString(), 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
        return marca;
    }

    /**
     * A new installation of its own (as instalacao() says) with the sale's fiscal model of its two products (as
     * modeloFiscal() makes it), for another class's test, which puts the company's records back with restaurar().
     * Returns the mark that names them.
     */
    public static String instalacaoComModeloDeVenda() throws Exception {
        String anterior = instalada;
        instalada = null;
        try {
            String marca = instalacao();
            modeloFiscal(marca, false);
            return marca;
        } finally {
            instalada = anterior;
        }
    }

    /**
     * New on a screen that registers no record yet, else Editar on the one it shows.
     */
    private static void novoOuEditar(Object tela) throws Exception {
        barra(((BasePanel) tela).getCurrentObject() == null ? "Novo [Alt + 1]" : "Editar [Alt + 2]");
    }

    /**
     * The purchase's or the sale's tax models (ICMS of CST 000 at 18% on the operation's value, IPI not calculated of
     * CST 49 or 53, PIS/COFINS of CST 98, or 01 at the products' rates) and its fiscal model (CFOP 102 or 101, moving the
     * stock and making titles) of its nature (the sale's also of the import's), the seeded taxpayers' category, the
     * company and São Paulo, with both products, each on its screen; then its accounting parametrization for each of its
     * natures and the seeded sub-species, with the imported accounts (refused once without the model).
     */
    private static void modeloFiscal(String marca, boolean compra) throws Exception {
        String tipo = compra ? "COMPRA " : "VENDA ";
        Object icms = abrir(ModeloFiscalIcmsFrame.class);
        barra("Novo [Alt + 1]");
        digitar(icms, "txtDescricao", "ICMS " + tipo + marca);
        clicar(icms, compra ? "rdbEntrada" : "rdbSaida");
        digitar(icms, "txtCodigoIncIcms", "000");
        sair(icms, "txtCodigoIncIcms");
        escolher(icms, "cmbModalidadeIcms", "3");
        for (String r : new String[]{"rdbRecuperarICMS", "rdbAliquotaInformadaIcms", "rdbNaoCalcularIcmstCliente", "rdbNaoincidenciaIcmsSt"}) {
            clicar(icms, r);
        }
        digitar(icms, "txtAliquotaIcms", "18");
        barra("Salvar [Alt + 3]");
        Object ipi = abrir(ModeloFiscalIpiFrame.class);
        barra("Novo [Alt + 1]");
        digitar(ipi, "txtDescricao", "IPI " + tipo + marca);
        clicar(ipi, compra ? "rdbEntrada" : "rdbSaida");
        escolher(ipi, "cmbIncidenciaIpi", compra ? "49" : "53");
        clicar(ipi, "rdbNaoCalcular");
        barra("Salvar [Alt + 3]");
        Object pis = abrir(ModeloFiscalPisCofinsFrame.class);
        barra("Novo [Alt + 1]");
        digitar(pis, "txtDescricao", "PIS COFINS " + tipo + marca);
        clicar(pis, compra ? "rdbEntrada" : "rdbSaida");
        escolher(pis, "cmbIncidenciaPisCofins", compra ? "98" : "01");
        if (!compra) {
            clicar(pis, "chcCalcularPisNormal");
            clicar(pis, "chcCalcularCofinsNormal");
        }
        barra("Salvar [Alt + 3]");
        ModeloFiscalFrame tela = abrir(ModeloFiscalFrame.class);
        barra("Novo [Alt + 1]");
        digitar(tela, "txtDescricao", tipo + "DE ACO " + marca);
        for (String r : new String[]{"rdbNaoCalcularFunrural", "rdbMovimentaEstoque", "rdbGerarTitulos"}) {
            clicar(tela, r);
        }
        Object[][] listas = {{NaturezaOperacao.class, "descricao", (compra ? "COMPRA DE MATERIAIS " : "VENDA DE PRODUCAO ") + marca, "btnAddNaturezaOperacao"},
            {CategoriaPessoa.class, "descricao", "CONTRIBUINTE", "btnAddCategoriaPessoa"},
            {Empresa.class, "identificador", StaticObjects.getLogedEmpresa().getIdentificador(), "btnAddEmpresa"},
            {Produto.class, "nome", "CHAPA DE ACO " + marca, "btnAdicionarProdutos"}, {Produto.class, "nome", "ARMARIO DE ACO " + marca, "btnAdicionarProdutos"}};
        for (Object[] l : listas) {
            TelasTeste.escolherNoFinder((Class<?>) l[0], (String) l[1], l[2]);
            clicar(tela, (String) l[3]);
        }
        if (!compra) {
            TelasTeste.escolherNoFinder(NaturezaOperacao.class, "descricao", "VENDA IMPORTADA " + marca);
            clicar(tela, "btnAddNaturezaOperacao");
        }
        naEdt(() -> {
            JList ufs = campo(tela, "listaUf");
            for (int i = 0; i < ufs.getModel().getSize(); i++) {
                if ("SP".equals(((UnidadeFederativa) ufs.getModel().getElementAt(i)).getSigla())) {
                    ufs.setSelectedIndex(i);
                }
            }
            ((AbstractButton) campo(tela, "btnAddUf1")).doClick();
            ((JTable) campo(tela, "tblNaturezaOperacao")).setRowSelectionInterval(0, 0);
        });
        escolher(tela, "cmbCfop", compra ? "102" : "101");
        escolher(tela, "cmbModeloIcms", "ICMS " + tipo + marca);
        escolher(tela, "cmbModeloIpi", "IPI " + tipo + marca);
        escolher(tela, "cmbModeloPisCofins", "PIS COFINS " + tipo + marca);
        barra("Salvar [Alt + 3]");
        ParametrizacaoCtbModFiscalFrame contas = abrir(ParametrizacaoCtbModFiscalFrame.class);
        for (String natureza : compra ? new String[]{"COMPRA DE MATERIAIS "} : new String[]{"VENDA DE PRODUCAO ", "VENDA IMPORTADA "}) {
            barra("Novo [Alt + 1]");
            digitar(contas, "txtDescricao", natureza + marca);
            pesquisar(contas, "pnlNaturezaOperacao", NaturezaOperacao.class, "descricao", natureza + marca);
            pesquisar(contas, "pnlSubEspecie", SubEspecie.class, "nome", "GERAL");
            pesquisar(contas, "pnlPlanoContaDevedora", PlanoConta.class, "descricao", (compra ? "ESTOQUES " : "CLIENTES ") + marca);
            pesquisar(contas, "pnlPlanoContaCredora", PlanoConta.class, "descricao", (compra ? "FORNECEDORES " : "RECEITA DE VENDAS ") + marca);
            if (natureza.startsWith("VENDA DE")) {
                MENSAGENS.clear();
                barra("Salvar [Alt + 3]");
                assertEquals("[Informe o grupo de empresas, a natureza de operação, a subespécie e o modelo fiscal.]", MENSAGENS.toString());
            }
            pesquisar(contas, "pnlModeloFiscal", ModeloFiscal.class, "descricao", tipo + "DE ACO " + marca);
            barra("Salvar [Alt + 3]");
        }
    }

    /**
     * The entries of the accounting lot of the note (own or supplier's) found by the condition on n (its parameter c):
     * debit and credit accounts and value, by value.
     */
    private static List<List<Object>> lancamentos(Class<?> nota, String onde, Object valor) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> ((List<Object[]>) s.createQuery("select l.planoContaDeb.descricao, l.planoContaCred.descricao,"
                + " l.valor from " + nota.getSimpleName() + " n join n.loteContabil lt join lt.lancamentos l where " + onde + " order by l.valor")
                .setParameter("c", valor).list()).stream().map(Arrays::asList).collect(Collectors.toList()));
    }

    /**
     * The entries of the account, debit or credit, whose lot no note holds.
     */
    private static long semNota(String conta) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select count(l) from Lancamento l where (l.planoContaDeb.descricao = :c"
                + " or l.planoContaCred.descricao = :c) and not exists (from NotaFiscalPropria n where n.loteContabil = l.loteContabil)"
                + " and not exists (from NotaFiscalTerceiros n where n.loteContabil = l.loteContabil)").setParameter("c", conta).uniqueResult());
    }

    /**
     * The item panel's New, its product chosen by its finder, its grade's quantity (in the grades' column) and its
     * value typed and left, and its Confirm.
     */
    private static String item(Object itens, String produto, int coluna, double quantidade, String valor, String campoValor) throws Exception {
        ContatoToolbarItens barraItens = campo(itens, "contatoToolbarItens1");
        naEdt(() -> barraItens.getBtnNew().doClick());
        if (itens instanceof ItemNotaTerceirosFrame) {
            escolher(itens, "cmbNaturezaOperacao", "COMPRA DE MATERIAIS " + instalada);
        }
        TelasTeste.escolherNoFinder(Produto.class, "nome", produto + " " + instalada);
        clicar(itens, "btnPesquisarProduto");
        naEdt(() -> ((JTable) campo(itens, "tblGradesProduto")).getModel().setValueAt(quantidade, 0, coluna));
        digitar(itens, campoValor, valor);
        sair(itens, campoValor);
        String contas = itens instanceof ItemNotaTerceirosFrame ? null : TelasTeste.<JTextComponent>campo(itens, "txtDescricaoContaDebito").getText()
                + " / " + TelasTeste.<JTextComponent>campo(itens, "txtDescricaoContaCredito").getText();
        naEdt(() -> barraItens.getBtnConfirm().doClick());
        return contas;
    }

    /**
     * The titles (identifier, value) of the own note's payments, in the order they were made.
     */
    private static List<Object[]> titulos(Long nota) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select t.identificador, t.valor from Titulo t"
                + " where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :id order by t.identificador").setParameter("id", nota).list());
    }

    /**
     * The stock of the product's grade today, as the program sums it.
     */
    private static double saldo(String produto) throws Exception {
        GradeCor grade = CoreBdUtil.getInstance().executeWork(s -> (GradeCor) s.createQuery("from GradeCor g join fetch g.produtoGrade pg join fetch pg.produto p"
                + " where p.nome = :n").setParameter("n", produto + " " + instalada).uniqueResult());
        SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorBasico(grade.getProdutoGrade().getProduto(), grade, new Date(),
                StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 9, null);
        return saldo != null ? saldo.getQuantidade() : 0.0;
    }

    /**
     * A new installation's purchase invoice of two items, its prerequisites entered on their screens (as
     * instalacao() says, then the supplier with its address and imported account, and the purchase's tax and fiscal
     * models): an item begun before the document's situation is chosen is refused; saved, the invoice has both items at
     * their unit values with the CFOP 1.102, 18% ICMS, the imported managerial account and the parametrization's accounts, the supplier's two payables
     * on its account, and each product's stock risen by its quantity; saved again, it holds one lot of the
     * parametrization's accounts, none of their entries left in a lot of no note.
     */
    @Test
    public void notaDeCompraComOsCadastrosDasTelas() throws Exception {
        String marca = instalacao();
        Object fornecedor = pessoaNoPapel("SIDERURGICA " + marca, 0);
        clicar(fornecedor, "rdbIndustria");
        escolher(fornecedor, "cmbCategoriaFornecedor", "CONTRIBUINTE");
        escolher(fornecedor, "cmbCondicoesPagamento", "30/60 " + marca);
        TelasTeste.escolherNoFinder(PlanoConta.class, "descricao", "FORNECEDORES " + marca);
        clicar(fornecedor, "btnPesquisaConta");
        barra("Salvar [Alt + 3]");
        modeloFiscal(marca, true);
        double[] antes = {saldo("CHAPA DE ACO"), saldo("ARMARIO DE ACO")};
        NotaFiscalTerceirosFrame tela = abrir(NotaFiscalTerceirosFrame.class);
        barra("Novo [Alt + 1]");
        pesquisar(tela, "pnlFornecedor", UnidadeFatFornecedor.class, "descricao", "SIDERURGICA " + marca);
        digitar(tela, "txtNumeroNota", "4521");
        digitar(tela, "txtSerie", "1");
        naEdt(() -> ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setDate(new Date()));
        escolher(tela, "cmbModeloDocFiscal", "Nota Fiscal Eletrônica (NF-e)");
        escolher(tela, "cmbCondicoesPagamento", "30/60 " + marca);
        escolher(tela, "cmbMeioPagamento", "BOLETO " + marca);
        MENSAGENS.clear();
        naEdt(() -> TelasTeste.<ContatoToolbarItens>campo(tela.getPnlItens(), "contatoToolbarItens1").getBtnNew().doClick());
        assertEquals("[Primeiro, informe a Situacao do Documento!]", MENSAGENS.toString());
        escolher(tela, "cmbSituacaoDocumento", "00");
        item(tela.getPnlItens(), "CHAPA DE ACO", 2, 10.0, "250", "txtValorProduto");
        item(tela.getPnlItens(), "ARMARIO DE ACO", 2, 2.0, "900", "txtValorProduto");
        barra("Salvar [Alt + 3]");
        Long id = ((NotaFiscalTerceiros) tela.getCurrentObject()).getIdentificador();
        assertNotNull(MENSAGENS.toString(), id);
        List<Object[]> itens = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select i.produto.nome, i.quantidadeTotal, i.valorUnitario,"
                + " i.itemNotaLivroFiscal.cfop.codigo, i.itemNotaLivroFiscal.vrIcms, i.planoContaGerencial.descricao, i.planoContaDeb.descricao,"
                + " i.planoContaCred.descricao from ItemNotaTerceiros i"
                + " where i.notaFiscalTerceiros.identificador = :id order by i.vrProduto").setParameter("id", id).list());
        assertEquals(Arrays.asList("CHAPA DE ACO " + marca, 10.0, 25.0, "1.102", 45.0, "MATERIAIS " + marca, "ESTOQUES " + marca, "FORNECEDORES " + marca),
                Arrays.asList(itens.get(0)));
        assertEquals(Arrays.asList("ARMARIO DE ACO " + marca, 2.0, 450.0, "1.102", 162.0, "MATERIAIS " + marca, "ESTOQUES " + marca, "FORNECEDORES " + marca),
                Arrays.asList(itens.get(1)));
        List<Object[]> titulos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select t.valor, t.pagRec, t.pessoa.nome, t.planoConta.descricao from Titulo t"
                + " where t.infPagamentoNfTerceiros.notaFiscalTerceiros.identificador = :id order by t.dataVencimento").setParameter("id", id).list());
        assertEquals(2, titulos.size());
        assertEquals(Arrays.asList(575.0, (short) 0, "SIDERURGICA " + marca, "FORNECEDORES " + marca), Arrays.asList(titulos.get(1)));
        assertEquals(Arrays.asList(antes[0] + 10.0, antes[1] + 2.0), Arrays.asList(saldo("CHAPA DE ACO"), saldo("ARMARIO DE ACO")));
        // saved again, booked as the accounting options say: one lot, none of the accounts' entries left in a lot of no note
        List<List<Object>> pagamento = pagamentos(id);
        barra("Editar [Alt + 2]");
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertEquals(MENSAGENS.toString(), Arrays.asList(Arrays.asList("ESTOQUES " + marca, "FORNECEDORES " + marca, 250.0),
                Arrays.asList("ESTOQUES " + marca, "FORNECEDORES " + marca, 900.0)), lancamentos(NotaFiscalTerceiros.class, "n.identificador = :c", id));
        assertEquals(0L, semNota("FORNECEDORES " + marca));
        assertEquals(pagamento, pagamentos(id));
        // edited, the cabinets' quantity 3 on the item's edit and confirmed, saved: one payment of the new total, its
        // titles new, none of the old payment and titles left
        barra("Editar [Alt + 2]");
        ContatoToolbarItens barraItens = campo(tela.getPnlItens(), "contatoToolbarItens1");
        naEdt(() -> barraItens.getBtnFirst().doClick());
        if (!((ItemNotaTerceiros) tela.getPnlItens().getCurrentObject()).getProduto().getNome().startsWith("ARMARIO")) {
            naEdt(() -> barraItens.getBtnNext().doClick());
        }
        naEdt(() -> barraItens.getBtnEdit().doClick());
        naEdt(() -> ((JTable) campo(tela.getPnlItens(), "tblGradesProduto")).getModel().setValueAt(3.0, 0, 2));
        naEdt(() -> barraItens.getBtnConfirm().doClick());
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        List<List<Object>> novo = pagamentos(id);
        assertEquals(MENSAGENS.toString(), Arrays.asList(Arrays.asList(1600.0, 800.0), Arrays.asList(1600.0, 800.0)),
                novo.stream().map(p -> Arrays.asList(p.get(1), p.get(3))).collect(Collectors.toList()));
        assertEquals(Arrays.asList(0L, 0L), CoreBdUtil.getInstance().executeWork(s -> Arrays.asList(s.createQuery("select count(i) from InfPagamentoNfTerceiros i"
                + " where i.identificador = :p").setParameter("p", pagamento.get(0).get(0)).uniqueResult(), s.createQuery("select count(t) from Titulo t"
                + " where t.identificador in (:t)").setParameterList("t", Arrays.asList(pagamento.get(0).get(2), pagamento.get(1).get(2))).uniqueResult())));
    }

    /**
     * The supplier note's payments and their titles: the payment's id and value, the title's id and value, by ids.
     */
    private static List<List<Object>> pagamentos(Long nota) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> ((List<Object[]>) s.createQuery("select i.identificador, i.valor, t.identificador, t.valor"
                + " from InfPagamentoNfTerceiros i left join i.titulos t where i.notaFiscalTerceiros.identificador = :id order by i.identificador, t.identificador")
                .setParameter("id", nota).list()).stream().map(Arrays::asList).collect(Collectors.toList()));
    }

    /**
     * A new installation's own invoice of two items sent as NF-e, its prerequisites entered on their screens (as
     * instalacao() says, the certificate chosen in the billing options, then the customer with its address and the
     * sale's tax and fiscal models): saved without its payment's value it is refused, its titles not adding up to the
     * payment; with the value and its titles foreseen it is saved, its items showing and its lot booking the accounts of
     * the model's accounting parametrization; edited, an item's quantity changed, its payment set to the new value and
     * its titles generated again, and saved again, its one lot holds the new values, none of the accounts' entries left
     * in a lot of no note, and its payment only the new title, which a save without a change keeps, as after it is
     * handed to a new billing lot by its link, and the lot, saved, sends it: authorised (100) with its access key and protocol, its receivable of the whole value, and its
     * products' stock down by their quantities, which its cancellation gives back; its XML, as another note's, is
     * imported under the import's nature with the fiscal model chosen on the mapping step, and booked as the
     * accounting options saved on their screen say, with the same accounts and values.
     */
    @Test
    public void nfeDeVendaComOsCadastrosDasTelas() throws Exception {
        String marca = instalacao();
        pessoaNoPapel("COMERCIAL MOVEIS " + marca, 2);
        barra("Salvar [Alt + 3]");
        modeloFiscal(marca, false);
        double[] antes = {saldo("CHAPA DE ACO"), saldo("ARMARIO DE ACO")};
        NotaFiscalPropriaFrame tela = abrir(NotaFiscalPropriaFrame.class);
        barra("Novo [Alt + 1]");
        escolher(tela, "cmbNaturezaOperacao", "VENDA DE PRODUCAO " + marca);
        TelasTeste.escolherNoFinder(UnidadeFatCliente.class, "descricao", "COMERCIAL MOVEIS " + marca);
        clicar(tela, "btnPesquisarCliente");
        escolher(tela, "cmbCondicoesPagamento", "30 DIAS " + marca);
        escolher(tela, "cmbTipoFrete", "CIF " + marca);
        String contas = "CLIENTES " + marca + " / RECEITA DE VENDAS " + marca;
        assertEquals(contas, item(tela.getPnlItensNota(), "CHAPA DE ACO", 7, 4.0, "80", "txtValorUnitario"));
        assertEquals(contas, item(tela.getPnlItensNota(), "ARMARIO DE ACO", 7, 2.0, "1200", "txtValorUnitario"));
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertEquals("[O valor dos títulos não está fechando com o valor do pagamento para o Meio de Pagamento: BOLETO " + marca + "]", MENSAGENS.toString());
        naEdt(() -> TelasTeste.<JTable>campo(tela, "tblInfPagamento").getModel().setValueAt(2720.0, 0, 2));
        clicar(tela, "btnGerarTitulos");
        barra("Salvar [Alt + 3]");
        NotaFiscalPropria nota = (NotaFiscalPropria) tela.getCurrentObject();
        assertNotNull(MENSAGENS.toString(), nota.getIdentificador());
        List<List<Object>> lote = Arrays.asList(Arrays.asList("CLIENTES " + marca, "RECEITA DE VENDAS " + marca, 320.0),
                Arrays.asList("CLIENTES " + marca, "RECEITA DE VENDAS " + marca, 2400.0));
        assertEquals(lote, lancamentos(NotaFiscalPropria.class, "n.identificador = :c", nota.getIdentificador()));
        // edited, its sheets' quantity 5 on the item's edit, its payment 2800.00 and its titles generated again: its one lot has the new values
        barra("Editar [Alt + 2]");
        ContatoToolbarItens barraItens = campo(tela.getPnlItensNota(), "contatoToolbarItens1");
        naEdt(() -> barraItens.getBtnFirst().doClick());
        if (!((ItemNotaFiscalPropria) tela.getPnlItensNota().getCurrentObject()).getProduto().getNome().startsWith("CHAPA")) {
            naEdt(() -> barraItens.getBtnNext().doClick());
        }
        naEdt(() -> barraItens.getBtnEdit().doClick());
        naEdt(() -> ((JTable) campo(tela.getPnlItensNota(), "tblGradesProduto")).getModel().setValueAt(5.0, 0, 7));
        naEdt(() -> barraItens.getBtnConfirm().doClick());
        List<Object[]> antigos = titulos(nota.getIdentificador());
        naEdt(() -> TelasTeste.<JTable>campo(tela, "tblInfPagamento").getModel().setValueAt(2800.0, 0, 2));
        clicar(tela, "btnGerarTitulos");
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        lote = Arrays.asList(Arrays.asList("CLIENTES " + marca, "RECEITA DE VENDAS " + marca, 400.0), lote.get(1));
        assertEquals(MENSAGENS.toString(), lote, lancamentos(NotaFiscalPropria.class, "n.identificador = :c", nota.getIdentificador()));
        assertEquals(0L, semNota("CLIENTES " + marca));
        // its payment holds only the titles generated again, and table titulo none of those they replaced; saved again
        // without a change, it keeps them
        List<Object[]> novos = titulos(nota.getIdentificador());
        assertEquals(Arrays.asList(2800.0), novos.stream().map(t -> t[1]).collect(Collectors.toList()));
        assertEquals(0L, (long) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(t) from Titulo t where t.identificador = :t")
                .setParameter("t", antigos.get(0)[0]).uniqueResult()));
        barra("Editar [Alt + 2]");
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertEquals(MENSAGENS.toString(), 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
        assertEquals(novos.get(0)[0], titulos(nota.getIdentificador()).get(0)[0]);
        TelasTeste.aoAbrir(RelatoriosBaseFrame.class, w -> w.dispose());
        naEdt(() -> MenuDispatcher.processLinkGoToResource((LinkClass) tela.getLinks().get(0)));
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.toString().contains("Nota " + nota.getNumeroNota() + ": ")));
        Object[] lida = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select n.status, n.chaveNFE, n.nrProtocolo, size(n.itensNotaPropria),"
                + " (select sum(t.valor) from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria = n and t.pagRec = 1)"
                + " from NotaFiscalPropria n where n.identificador = :id").setParameter("id", nota.getIdentificador()).uniqueResult());
        assertEquals(MENSAGENS.toString(), Arrays.asList((short) 100, 2, 2800.0), Arrays.asList(lida[0], lida[3], lida[4]));
        assertEquals(lote, lancamentos(NotaFiscalPropria.class, "n.identificador = :c", nota.getIdentificador()));
        assertEquals(0L, semNota("CLIENTES " + marca));
        assertTrue(lida[1].toString(), lida[1].toString().matches("35\\d{42}"));
        assertTrue(MENSAGENS.toString(), MENSAGENS.toString().contains("Nota " + nota.getNumeroNota() + ": 100 - Autorizado o uso da NF-e\nProtocolo: " + lida[2]));
        // The lot's sending task, which shows its print window after the message, ends before the next job.
        TelasTeste.tarefasTerminadas();
        assertEquals(Arrays.asList(antes[0] - 5.0, antes[1] - 2.0), Arrays.asList(saldo("CHAPA DE ACO"), saldo("ARMARIO DE ACO")));
        // cancelled on the cancellation events' screen, its goods are back in stock
        Object cancelar = abrir(mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame.class);
        barra("Novo [Alt + 1]");
        pesquisar(cancelar, "pnlNotaFiscalPropria", NotaFiscalPropria.class, "chaveNFE", lida[1]);
        digitar(cancelar, "txtJustificativa", "CLIENTE DESISTIU DA COMPRA");
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertTrue(MENSAGENS.toString(), MENSAGENS.toString().contains("Nota " + nota.getNumeroNota() + ": 135 - "));
        assertEquals(Arrays.asList(antes[0], antes[1]), Arrays.asList(saldo("CHAPA DE ACO"), saldo("ARMARIO DE ACO")));
        // its XML as another note's (its number and key's number changed) imported under the import's nature, each
        // row's fiscal model chosen on the mapping step, under the accounting options saved on their screen, which book
        // own notes: saved with both items of that model and a batch of the parametrization's accounts
        com.touchcomp.basementorxml.model.XMLNfePropria x = com.touchcomp.basementorspringcontext.ConfApplicationContext
                .getBean(com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria.class).getXMlNfePropria(nota.getIdentificador());
        int numero = nota.getNumeroNota() + 1;
        String chave = lida[1].toString();
        String outra = chave.substring(0, 25) + String.format("%09d", numero) + chave.substring(34);
        File xml = File.createTempFile("nfe", ".xml");
        xml.deleteOnExit();
        java.nio.file.Files.write(xml.toPath(), ("<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\">" + (x.getConteudoXML() + x.getConteudoAprovacao())
                .replaceAll("<\\?xml[^>]*\\?>", "").replace("<nNF>" + nota.getNumeroNota() + "<", "<nNF>" + numero + "<")
                .replace(chave, outra) + "</nfeProc>").getBytes("UTF-8"));
        Object importar = abrir(mentor.gui.frame.fiscal.importarnfe.ImportarNotaFiscalPropriaFrame.class);
        List passos = campo(importar, "components");
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser arquivo = TelasTeste.procurar(w, JFileChooser.class);
            if (arquivo != null) {
                arquivo.setSelectedFiles(new File[]{xml});
                arquivo.approveSelection();
            }
        });
        clicar(passos.get(0), "btnAdicionarArquivo");
        escolher(passos.get(0), "cmbNaturezaOperacao", "VENDA IMPORTADA " + marca);
        naEdt(() -> botao(campo(importar, "pnlWizardPanel"), "Próximo >>").doClick());
        ContatoTable linhas = campo(passos.get(1), "tblItens");
        for (int i = 0; i < 2; i++) {
            int linha = i;
            naEdt(() -> {
                linhas.editCellAt(linha, linhas.convertColumnIndexToView(5));
                ((javax.swing.JComboBox) linhas.getEditorComponent()).setSelectedIndex(0);
            });
        }
        escolher(passos.get(1), "cmbCondicaoPagamento", "30 DIAS " + marca);
        MENSAGENS.clear();
        naEdt(() -> botao(campo(importar, "pnlWizardPanel"), "Finalizar").doClick());
        assertEquals("[PROCESSO FINALIZADO]", MENSAGENS.toString());
        Object[] importada = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select size(n.itensNotaPropria),"
                + " (select count(i) from ItemNotaFiscalPropria i where i.notaFiscalPropria = n and i.modeloFiscal.descricao = :m)"
                + " from NotaFiscalPropria n where n.chaveNFE = :c").setParameter("m", "VENDA DE ACO " + marca).setParameter("c", outra).uniqueResult());
        assertEquals(Arrays.asList(2, 2L), Arrays.asList(importada));
        assertEquals(lote, lancamentos(NotaFiscalPropria.class, "n.chaveNFE = :c", outra));
    }

    /**
     * The movement types of the stock with third parties: on their screen a code under 30 is refused and one from 30
     * up saved under that code; the nature of operation screen, which asks for them first, lists the program's own
     * seeded types and the new one by their descriptions.
     */
    @Test
    public void tiposDeMovimentoDoProgramaEDoUsuario() throws Exception {
        long codigo = 30 + System.nanoTime() % 1000000L;
        TipoMovEstTerceirosFrame tela = abrir(TipoMovEstTerceirosFrame.class);
        barra("Novo [Alt + 1]");
        digitar(tela, "txtCodigo", "29");
        digitar(tela, "txtDescricao", "REMESSA PARA ANALISE " + codigo);
        digitar(tela, "txtNrDiasVencimento", "60");
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertEquals("[Campo identificador deve ser maior que 30.]", MENSAGENS.toString());
        digitar(tela, "txtCodigo", String.valueOf(codigo));
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        try {
            assertEquals(MENSAGENS.toString(), 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
            NaturezaOperacaoFrame natureza = abrir(NaturezaOperacaoFrame.class);
            assertEquals(MENSAGENS.toString(), 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
            ContatoComboBox tipos = campo(natureza, "cmbTipoMovimento");
            List<String> itens = new ArrayList<>();
            for (int i = 0; i < tipos.getItemCount(); i++) {
                itens.add(tipos.getItemAt(i).toString());
            }
            assertTrue(itens.toString(), itens.containsAll(Arrays.asList("INDUSTRIALIZAÇÃO", "CONSERTO OU REPARO", "OUTRAS REMESSAS", "REMESSA PARA ANALISE " + codigo)));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from TipoMovimento t where t.identificador = :c").setParameter("c", codigo).executeUpdate());
        }
    }

    /**
     * A supplier registered from its person's link, with the account chosen on the supplier screen, is saved with
     * the company's seeded accounting options, which give the suppliers no account of their own.
     */
    @Test
    public void fornecedorComAsOpcoesContabeisSemeadas() throws Exception {
        String nome = "FORNECEDORA " + System.nanoTime();
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("211" + System.nanoTime() % 10000000L);
        conta.setDescricao(nome);
        conta.setMarca(1);
        conta.setEmpresa(StaticObjects.getLogedEmpresa());
        // the purchases' payment condition that the supplier screen asks for first
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("28 DIAS " + nome);
        condicao.setAtivo((short) 1);
        condicao.setTipoCondEntrada((short) 1);
        condicao.setNumeroParcelas(1);
        condicao.setNumeroDiasVencimento(28);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(conta);
            return s.save(condicao);
        });
        StaticObjects.clear();
        Object tela = pessoaNoPapel(nome, 0);
        clicar(tela, "rdbIndustria");
        escolher(tela, "cmbCategoriaFornecedor", "CONTRIBUINTE");
        TelasTeste.escolherNoFinder(PlanoConta.class, "descricao", nome);
        clicar(tela, "btnPesquisaConta");
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertEquals(MENSAGENS.toString(), conta.getIdentificador(), CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "select f.planoConta.identificador from Fornecedor f where f.pessoa.nome = :n").setParameter("n", nome).uniqueResult()));
    }

    /**
     * A debit card's payment condition, paid at sight, is saved from the screens with the offset days typed: the
     * receipt days that a credit card's condition asks for are not asked of it.
     */
    @Test
    public void condicaoDoCartaoDeDebitoComDiasDeDeslocamento() throws Exception {
        String nome = "DEBITO " + System.nanoTime();
        pessoaNoPapel("CREDENCIADORA " + nome, -1);
        Object meio = abrir(MeioPagamentoFrame.class);
        barra("Novo [Alt + 1]");
        digitar(meio, "txtDescricao", nome);
        escolher(meio, "cmbTipoPagamento", "04");
        escolher(meio, "cmbBandeiraCartaoCredDeb", "01 - Visa");
        pesquisar(meio, "pnlCredenciadoraCartao", Pessoa.class, "nome", "CREDENCIADORA " + nome);
        clicar(meio, "rdbPagNaoIntegrado");
        barra("Salvar [Alt + 3]");
        Object condicao = abrir(CondicoesPagamentoFrame.class);
        barra("Novo [Alt + 1]");
        digitar(condicao, "txtDescricao", nome);
        digitar(condicao, "txtNumParcelas", "1");
        digitar(condicao, "txtNumDiasParcela", "0");
        clicar(condicao, "rdbVista");
        clicar(condicao, "chcTipoCondSaida");
        escolher(condicao, "cmbMeioPagamento", nome);
        digitar(condicao, "txtDiasDeslocamento", "2");
        MENSAGENS.clear();
        barra("Salvar [Alt + 3]");
        assertEquals(MENSAGENS.toString(), (Object) 2, CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "select c.diasDeslocamento from CondicoesPagamento c where c.nome = :n").setParameter("n", nome).uniqueResult()));
    }
}
