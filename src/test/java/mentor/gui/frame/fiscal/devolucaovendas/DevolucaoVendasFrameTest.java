package mentor.gui.frame.fiscal.devolucaovendas;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A sales return through its wizard: 2 of the 5 units of a saved invoice's item sold at 8.00 come
 * back, and the return is saved with the own entry invoice of those 2 units at the unit value
 * they were sold for, linked to the invoice returned.
 */
public class DevolucaoVendasFrameTest {

    private static NaturezaOperacao natureza;
    private static NotaFiscalPropria notaVenda;
    private static NotaFiscalPropria notaComTitulos;
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa((Empresa) CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            CADASTROS.restaurar(s, (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void salvaADevolucaoComANotaDeEntrada() throws Exception {
        int antes = TelasTeste.MENSAGENS.size();
        TelasTeste.aoAbrir(DevolucaoVendasFrame.class, w -> {
            try {
                DadosNotaDevolucaoFrame dados = procurar(w, DadosNotaDevolucaoFrame.class);
                ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                HashMap nota = new HashMap();
                nota.put("NOTA_PROPRIA", notaVenda);
                ((ContatoTable) campo(dados, "tblNotas")).addRow(nota);
                HashMap linha = new HashMap();
                linha.put("GRADE_ITEM_NOTA_PROPRIA", notaVenda.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0));
                linha.put("QTDE_DEVOLVER", 2.0);
                ((ContatoTable) campo(dados, "tblItens")).addRow(linha);
                botao(w, "Próximo >>").doClick();
                botao(w, "Próximo >>").doClick();
                botao(w, "Finalizar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            } finally {
                w.dispose();
            }
        });
        SwingUtilities.invokeLater(() -> {
            try {
                DevolucaoVendasFrame.openDialog(null);
            } catch (Exception ex) {
                TelasTeste.MENSAGENS.add(ex.toString());
            }
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.subList(antes, TelasTeste.MENSAGENS.size()).toString().contains("Devolução salva com sucesso")));

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        List<DevolucaoVendas> salvas = s.createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d where d.notaFiscalPropria = :n")
                .setEntity("n", notaVenda).list();
        assertEquals(1, salvas.size());
        DevolucaoVendas devolucao = salvas.get(0);
        assertEquals(2.0, devolucao.getDevolucaoItens().get(0).getQtdeDevolver(), 0.001);
        ItemNotaFiscalPropria item = devolucao.getNotaPropriaGerada().getItensNotaPropria().get(0);
        assertEquals(notaVenda.getItensNotaPropria().get(0).getProduto().getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(2.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(8.0, item.getValorUnitario(), 0.001);
        assertEquals(natureza.getIdentificador(), devolucao.getNotaPropriaGerada().getNaturezaOperacao().getIdentificador());
    }

    /**
     * The return that settles the sale's titles: 2 of the 5 units of its 40.00 come back (16.00),
     * within the 40.00 its two titles still owe, and the settlement dialog spreads the 16.00 over
     * them by their balances, 40 % of each: 12.00 of the 30.00 and 4.00 of the 10.00.
     */
    @Test
    public void baixaOsTitulosDaNotaPeloValorDevolvido() throws Exception {
        TelasTeste.aoAbrir(DadosBaixaTituloFrame.class, w -> botao(w, "Confirmar").doClick());
        TelasTeste.aoAbrir(DevolucaoVendasFrame.class, w -> {
            try {
                DadosNotaDevolucaoFrame dados = procurar(w, DadosNotaDevolucaoFrame.class);
                ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                ((contato.swing.ContatoCheckBox) campo(dados, "chcGerarBaixaDevolucao")).setSelected(true);
                HashMap nota = new HashMap();
                nota.put("NOTA_PROPRIA", notaComTitulos);
                ((ContatoTable) campo(dados, "tblNotas")).addRow(nota);
                HashMap linha = new HashMap();
                linha.put("GRADE_ITEM_NOTA_PROPRIA", notaComTitulos.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0));
                linha.put("QTDE_DEVOLVER", 2.0);
                ((ContatoTable) campo(dados, "tblItens")).addRow(linha);
                botao(w, "Próximo >>").doClick();
                botao(w, "Próximo >>").doClick();
                botao(w, "Finalizar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            } finally {
                w.dispose();
            }
        });
        SwingUtilities.invokeLater(() -> {
            try {
                DevolucaoVendasFrame.openDialog(null);
            } catch (Exception ex) {
                TelasTeste.MENSAGENS.add(ex.toString());
            }
        });
        // Its messages are shown from within the wizard's own answer: the return is looked for saved.
        DevolucaoVendas[] salva = new DevolucaoVendas[1];
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> (salva[0] = devolucaoDa(notaComTitulos)) != null));
        DevolucaoVendas devolucao = salva[0];
        List<Double> baixas = new ArrayList<>();
        for (com.touchcomp.basementor.model.vo.BaixaTitulo b : devolucao.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo()) {
            baixas.add(b.getValor());
        }
        java.util.Collections.sort(baixas);
        assertEquals(Arrays.asList(4.0, 12.0), baixas);
        assertEquals(16.0, devolucao.getValorBaixaDevolucao(), 0.001);
    }

    /**
     * The company's address, accounting group and options, an entry nature of operation with its
     * fiscal model and accounting parametrization, and a client's saved invoice of 5 units.
     */
    private static void cadastros(Session s) {
        Empresa empresa = (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        CADASTROS.empresa(s, empresa, "Sorocaba");
        natureza = CADASTROS.natureza(s, empresa, "Devolução de venda", (short) 0);
        Produto produto = CADASTROS.produto(s, "Cadeira");
        ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "202", (short) 0);
        CADASTROS.parametrizacaoContabil(s, natureza, produto, modelo);
        notaVenda = nota(s, empresa, produto, 123);
        notaComTitulos = nota(s, empresa, produto, 124);
        com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal livro = new com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal();
        livro.setItemNotaFiscalPropria(notaComTitulos.getItensNotaPropria().get(0));
        livro.setValorTotal(40.0);
        s.save(livro);
        notaComTitulos.getItensNotaPropria().get(0).setItemNotaLivroFiscal(livro);
        com.touchcomp.basementor.model.vo.InfPagamentoNfPropria inf = new com.touchcomp.basementor.model.vo.InfPagamentoNfPropria();
        inf.setNotaFiscalPropria(notaComTitulos);
        s.save(inf);
        for (double valor : new double[]{30.0, 10.0}) {
            com.touchcomp.basementor.model.vo.Titulo t = new com.touchcomp.basementor.model.vo.Titulo();
            t.setEmpresa(empresa);
            t.setPessoa(notaComTitulos.getUnidadeFatCliente().getCliente().getPessoa());
            t.setPagRec((short) 1);
            t.setProvisao((short) 1);
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setDataEmissao(new Date());
            t.setDataVencimento(new Date());
            t.setInfPagamentoNfPropria(inf);
            s.save(t);
            inf.getTitulos().add(t);
        }
        notaComTitulos.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(inf)));
    }
    private static DevolucaoVendas devolucaoDa(NotaFiscalPropria nota) {
        try {
            return CoreBdUtil.getInstance().executeWork(s -> (DevolucaoVendas) s.createQuery("select d.devolucaoVendas from DevolucaoVendasNFPropria d"
                    + " left join fetch d.devolucaoVendas.grupoDeBaixa where d.notaFiscalPropria = :n").setEntity("n", nota).uniqueResult());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * A client's saved sale invoice of 5 units at 8.00 of the product.
     */
    private static NotaFiscalPropria nota(Session s, Empresa empresa, Produto produto, int numero) {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setUnidadeFatCliente(CADASTROS.cliente(s, empresa, "Cliente Devolução " + numero));
        nota.setNaturezaOperacao(natureza);
        nota.setCondicaoPagamento(CADASTROS.condicao);
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataCadastro(new Date());
        nota.setDataEmissaoNota(new Date());
        nota.setDataEntradaSaida(new Date());
        nota.setIndicadorConsumidorFinal((short) 0);
        s.save(nota);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        item.setUnidadeMedida(CADASTROS.unidadeMedida);
        item.setQuantidadeTotal(5.0);
        item.setValorUnitario(8.0);
        s.save(item);
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setItemNotaFiscalPropria(item);
        grade.setQuantidade(5.0);
        s.save(grade);
        item.setGradesNotaFiscalPropria(new ArrayList<>(Arrays.asList(grade)));
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        return nota;
    }
}
