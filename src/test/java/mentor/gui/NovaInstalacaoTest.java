package mentor.gui;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.controladoria.mercadosuprimentos.tipomovestterceiros.TipoMovEstTerceirosFrame;
import mentor.gui.frame.cadastros.transportes.CadastrosTransporteTest;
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
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;

import mentorcore.database.mentor.CoreBdUtil;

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
        assertEquals("[]", MENSAGENS.toString());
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
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Pesquisar [Alt + 0]").doClick());
        assertEquals(MENSAGENS.toString(), Arrays.asList("identificador", "descricao"), campos);
        assertEquals(descricao, ((com.touchcomp.basementor.model.vo.TipoFrete) tela.getCurrentObject()).getDescricao());
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(tela.getCurrentObject()));
            return null;
        });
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
            for (int i = 0; i < m.getSize(); i++) {
                if (texto.equals(String.valueOf(m.getElementAt(i)))) {
                    combo.getClass().getMethod("setSelectedIndex", int.class).invoke(combo, i);
                }
            }
        });
    }

    /**
     * The record found by the finder of the panel (its Pesquisar), as the finder shows it.
     */
    private static String pesquisar(Object tela, String painel, Class<?> entidade, String campo, Object valor) throws Exception {
        TelasTeste.escolherNoFinder(entidade, campo, valor);
        SearchEntityFrame pnl = campo(tela, painel);
        naEdt(() -> pnl.getBtnPesquisar().doClick());
        return ((JTextComponent) campo(pnl, "txtCustom")).getText();
    }

    /**
     * A person with its CNPJ and address in Campinas saved on the person screen, then registered in the role of the
     * link (2 client, 6 carrier), whose screen is returned.
     */
    private static Object pessoaNoPapel(String nome, int papel) throws Exception {
        PessoaFrame tela = abrir(PessoaFrame.class);
        barra("Novo [Alt + 1]");
        digitar(tela, "txtNome", nome);
        Object complemento = campo(tela, "pnlComplemento");
        digitar(complemento, "txtCGC", CadastrosTransporteTest.cnpj(String.format("%012d", System.nanoTime() % 1000000000000L)));
        digitar(complemento, "txtInscEstadual", "ISENTO");
        clicar(complemento, "rdbPessoaJuridica");
        clicar(complemento, "rdbIsento");
        EnderecoFrame endereco = campo(tela, "pnlEndereco");
        digitar(endereco, "txtLogradouro", "Rua das Indústrias");
        digitar(endereco, "txtNumero", "100");
        digitar(endereco, "txtBairro", "Distrito Industrial");
        pesquisar(endereco, "pnlCidade", Cidade.class, "codIbgeCompleto", "3509502");
        barra("Salvar [Alt + 3]");
        naEdt(() -> MenuDispatcher.processLinkGoToResource((LinkClass) tela.getLinks().stream()
                .filter(l -> ((LinkClass) l).getIdLink() == papel).findFirst().get()));
        return MainFrame.getInstance().getBodyPanel().getContent();
    }

    /**
     * A product saved on its screen: its unit, the seeded species and sub-species, its genre and NCM, the seeded SPED
     * item type and IPI class (found by its description), an input or a finished good.
     */
    private static String produto(String marca, String nome, String unidade, String genero, String ncm, String tipoItem, boolean acabado) throws Exception {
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
            assertEquals("[]", MENSAGENS.toString());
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
            assertEquals("[]", MENSAGENS.toString());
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
            assertEquals("[]", MENSAGENS.toString());
            NaturezaOperacaoFrame natureza = abrir(NaturezaOperacaoFrame.class);
            assertEquals("[]", MENSAGENS.toString());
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
}
