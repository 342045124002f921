/*
 * Imports an order from an XML file through the import screen, in two variants that run the same
 * importar path. One variant names the products by identifier and the other by auxiliary code.
 * importar saves every record the import needs through CoreBaseDAO and writes a temporary XML
 * file. It registers a handler that answers the file chooser, then drives the screen on the event
 * thread. It finds the saved order by the client's unit and checks its situation, items, total,
 * release and title. A finally block deletes the file, the order and every saved row, so a failure
 * does not leave records behind.
 */
package mentor.gui.frame.vendas.importarpedidos;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The XML order import, opened from the menu: the file's order for a client found by its CNPJ,
 * with two items at the file's prices, is saved released, with its provisional title.
 */
public class ImportacaoPedidosXMLFrameTest {

    /**
     * Saved rows in creation order, deleted in reverse at the end; JUnit builds a new test
     * instance for each method, so each run starts with an empty list.
     */
    private final List<Object> criados = new ArrayList<>();

    /**
     * Keeps and returns the object that saveOrUpdate gives back, which callers use in place of the
     * one they built.
     */
    private <T> T salvar(T o) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        criados.add(salvo);
        return salvo;
    }

    @Test
    public void pedidoDoXmlSalvoLiberadoComSeuTitulo() throws Exception {
        importar(false);
    }

    /**
     * The same file with its items' products given by their auxiliary code, the screen set to
     * search them so.
     */
    @Test
    public void produtosDoXmlPeloCodigoAuxiliar() throws Exception {
        importar(true);
    }

    /**
     * codigoAuxiliar picks both what the file's idProduto holds and which product-search radio
     * button the screen gets.
     */
    private void importar(boolean codigoAuxiliar) throws Exception {
        TelasTeste.entrar();
        // Starts from cleared static objects; they are cleared again in the finally block.
        StaticObjects.clear();
        File xml = File.createTempFile("pedidos", ".xml");
        // Stays null until the order is found, so the cleanup deletes an order only when one was
        // saved.
        Pedido pedido = null;
        try {
            // The city is looked up among seeded rows by its IBGE code; its state is used by the
            // fiscal model below.
            Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3509502");
            NaturezaOperacao natureza = new NaturezaOperacao();
            natureza.setDescricao("Venda");
            natureza.setAtivo((short) 1);
            natureza.setEntradaSaida((short) 1);
            natureza = salvar(natureza);
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("30 dias");
            condicao.setTipoCondSaida((short) 1);
            condicao.setNumeroParcelas(1);
            condicao.setNumeroDiasVencimento(30);
            condicao.setMutanteFixa((short) 0);
            condicao = salvar(condicao);
            TipoFrete tipoFrete = new TipoFrete();
            tipoFrete.setDescricao("CIF");
            tipoFrete = salvar(tipoFrete);
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao("Importado");
            // The situation's user groups hold the logged user's group.
            situacao.setGrupoUsuarios(new ArrayList<>(Arrays.asList(StaticObjects.getUsuario().getGrupo())));
            situacao = salvar(situacao);
            MeioPagamento meio = new MeioPagamento();
            meio.setDescricao("Boleto");
            meio = salvar(meio);
            Moeda moeda = semeado(Moeda.class, "descricao", "BRL - Real");
            Pessoa pessoaTransp = new Pessoa();
            pessoaTransp.setNome("Transportadora");
            pessoaTransp = salvar(pessoaTransp);
            Transportador transportador = new Transportador();
            transportador.setPessoa(pessoaTransp);
            transportador = salvar(transportador);
            // Billing options for the logged company: the preferred nature, the situation,
            // currency, freight and transporter, with saving allowed without a fiscal model.
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setNatPrefFaturamento(natureza);
            opcoes.setSituacaoPedidos(situacao);
            opcoes.setMoeda(moeda);
            opcoes.setTipoFrete(tipoFrete);
            opcoes.setTransportador(transportador);
            opcoes.setTipoDataTituloPedido((short) 1);
            opcoes.setTipoTabelaPreco((short) 0);
            opcoes.setPermitirSalvarSemModFiscal((short) 1);
            opcoes = salvar(opcoes);
            OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras.setMeioPagamento(meio);
            financeiras = salvar(financeiras);

            Complemento complemento = new Complemento();
            // The client is matched by this CNPJ, the same one the file's cnpjCliente carries.
            complemento.setCnpj("44555666000177");
            complemento = salvar(complemento);
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua B");
            endereco.setCidade(cidade);
            endereco = salvar(endereco);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Cliente XML");
            pessoa.setComplemento(complemento);
            pessoa.setEndereco(endereco);
            pessoa = salvar(pessoa);
            ClienteFaturamento faturamento = salvar(new ClienteFaturamento());
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            cliente.setFaturamento(faturamento);
            cliente = salvar(cliente);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            unidade.setDescricao("Matriz");
            unidade.setEndereco(endereco);
            unidade = salvar(unidade);

            Produto produto = new Produto();
            produto.setNome("Arruela");
            produto.setAtivo((short) 1);
            // The nanoTime suffix keeps the auxiliary code unique from one run to the next.
            produto.setCodigoAuxiliar("ARR-" + System.nanoTime());
            produto = salvar(produto);
            ProdutoGrade produtoGrade = new ProdutoGrade();
            produtoGrade.setProduto(produto);
            produtoGrade = salvar(produtoGrade);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(produtoGrade);
            grade.setAtivo((short) 1);
            salvar(grade);
            TabelaPrecoBase tabela = new TabelaPrecoBase();
            tabela.setDescricao("Tabela XML");
            tabela = salvar(tabela);
            TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
            linha.setTabelaPrecoBase(tabela);
            linha.setProduto(produto);
            linha.setAtivo((short) 1);
            // Table price 10.00, allowed from 5.00 to 15.00; the file's prices of 12.50 and 5.00
            // both fall in that range, with 5.00 on the minimum.
            linha.setValorVenda(10.0);
            linha.setValorMinimo(5.0);
            linha.setValorMaximo(15.0);
            salvar(linha);
            // Links the client's person to the price table.
            TabelaPrecoPessoa tabelaCliente = new TabelaPrecoPessoa();
            tabelaCliente.setPessoa(pessoa);
            tabelaCliente.setTabelaBase(tabela);
            salvar(tabelaCliente);
            // A fiscal model tying the logged company, the city's state, the nature and the
            // product together.
            ModeloFiscal modelo = new ModeloFiscal();
            modelo.setAtivo((short) 1);
            modelo.setEmpresas(new ArrayList<>(Arrays.asList(StaticObjects.getLogedEmpresa())));
            modelo.setUnidadeFederativas(new ArrayList<>(Arrays.asList(cidade.getUf())));
            NaturezaOperacaoModFiscal n = new NaturezaOperacaoModFiscal();
            n.setModeloFiscal(modelo);
            n.setNaturezaOperacao(natureza);
            modelo.setNaturezaOperacao(new ArrayList<>(Arrays.asList(n)));
            ModeloFiscalProduto mp = new ModeloFiscalProduto();
            ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
            pm.setModeloFiscalProduto(mp);
            pm.setProduto(produto);
            pm.setAtivo((short) 1);
            mp.setProduto(new ArrayList<>(Arrays.asList(pm)));
            modelo.setModeloFiscalProduto(mp);
            salvar(modelo);

            // 3 x 12.50 + 2 x 5.00 = 47.50, at the file's prices
            String item = "<item><idProduto>" + (codigoAuxiliar ? produto.getCodigoAuxiliar() : produto.getIdentificador()) + "</idProduto><quantidade>%s</quantidade>"
                    + "<valorUnitario>%s</valorUnitario><percComissao>0</percComissao></item>";
            // One order with a nanoTime order number, the payment condition by its identifier, and
            // totals matching the two items' 47.50.
            Files.write(xml.toPath(), ("<pedidos><pedido><nrPedido>PC-XML-" + System.nanoTime() + "</nrPedido>"
                    + "<dataEmissao>01-12-2026</dataEmissao><dataSaida>05-12-2026</dataSaida><dataPrevFat>10-12-2026</dataPrevFat>"
                    + "<cnpjCliente>44555666000177</cnpjCliente><condPagamento>" + condicao.getIdentificador() + "</condPagamento>"
                    + "<valorDesconto>0</valorDesconto><valorFrete>0</valorFrete><valorSeguro>0</valorSeguro>"
                    + "<valorDespAcessoria>0</valorDespAcessoria><valorTotal>47.50</valorTotal><valorTotalBruto>47.50</valorTotalBruto>"
                    + "<itensPedido>" + String.format(item, "3", "12.50") + String.format(item, "2", "5.00") + "</itensPedido>"
                    + "</pedido></pedidos>").getBytes(StandardCharsets.UTF_8));

            // Registered before the search button is clicked: when a dialog holding a file chooser
            // opens, it selects the temporary file and approves it; a dialog without a chooser is
            // left alone.
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(xml);
                    chooser.approveSelection();
                }
            });
            // Cleared so any assertion message shows only the messages from this import.
            MENSAGENS.clear();
            ImportacaoPedidosXMLFrame tela = abrir(ImportacaoPedidosXMLFrame.class);
            assertNotNull(MENSAGENS.toString(), tela);
            // Effectively final copies of the records, so the lambdas can use them.
            SituacaoPedidos escolhida = situacao;
            naEdt(() -> {
                ((AbstractButton) campo(tela, "btnPesquisarArquivo")).doClick();
                ((ContatoComboBox) campo(tela, "cmbSituacaoPedido")).setSelectedItem(escolhida);
                ((ContatoCheckBox) campo(tela, "chcRecalcularValores")).setSelected(false);
                ((AbstractButton) campo(tela, codigoAuxiliar ? "rdbCodAuxProduto" : "rdbIdProduto")).setSelected(true);
                ((AbstractButton) campo(tela, "btnGerarPedido")).doClick();
            });

            UnidadeFatCliente unidadeCliente = unidade;
            Produto arruela = produto;
            // uniqueResult expects exactly one order for the unit; the unit exists only for this
            // run.
            pedido = CoreBdUtil.getInstance().executeWork(s -> (Pedido) s.createQuery("from Pedido p where p.unidadeFatCliente = :u")
                    .setParameter("u", unidadeCliente).uniqueResult());
            assertNotNull(MENSAGENS.toString(), pedido);
            Long id = pedido.getIdentificador();
            CoreBdUtil.getInstance().executeWork(s -> {
                Pedido salvo = s.get(Pedido.class, id);
                // The order keeps the situation chosen on the screen.
                assertEquals(escolhida, salvo.getSituacaoPedido());
                assertEquals(2, salvo.getItemPedido().size());
                for (ItemPedido i : salvo.getItemPedido()) {
                    assertEquals(arruela, i.getProduto());
                    // The item of quantity 3 is 3 x 12.50 = 37.5; the other is 2 x 5.00 = 10.0,
                    // both at the file's prices rather than the table's 10.00.
                    assertEquals(i.getQuantidadeTotal() == 3 ? 37.5 : 10.0, i.getValorTotal(), 0.001);
                    // The item's first grade line carries the item's whole quantity.
                    assertEquals(i.getQuantidadeTotal(), i.getGradeItemPedido().get(0).getQuantidade(), 0.001);
                }
                assertEquals(47.5, salvo.getValorTotal(), 0.001);
                // The liberado flag of 1 marks the order as released.
                assertEquals(Short.valueOf((short) 1), salvo.getLiberacaoPedidoPed().getLiberado());
                // The titles are reached through the order's payment info and must be a single
                // title for the full 47.5.
                List<Titulo> titulos = s.createQuery("select t from InfPagamentoPedido i join i.titulos t where i.pedido = :p").setParameter("p", salvo).list();
                assertEquals(1, titulos.size());
                assertEquals(47.5, titulos.get(0).getValor(), 0.001);
                return null;
            });
        } finally {
            // Runs whether or not the asserts passed, so the temporary file and the database rows
            // are always removed.
            xml.delete();
            if (pedido != null) {
                Long id = pedido.getIdentificador();
                CoreBdUtil.getInstance().executeWork(x -> {
                    // its items, release record, payment and titles go with it
                    x.delete(x.get(Pedido.class, id));
                    return null;
                });
            }
            // Reverse order removes dependent rows, such as the client, before the rows they point
            // to, such as its person.
            for (int i = criados.size() - 1; i >= 0; i--) {
                new CoreBaseDAO().delete(criados.get(i));
            }
            StaticObjects.clear();
        }
    }
}
