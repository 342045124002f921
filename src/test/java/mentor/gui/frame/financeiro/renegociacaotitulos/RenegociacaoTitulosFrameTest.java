/*
 * Drives the title renegotiation screen with titles saved for the test. It confirms a
 * renegotiation and reads back what was stored, checks the filters that refuse unreleased payables
 * and titles of a second person, and checks the generation of new parcels. The class setup logs in
 * and adds the accountant, financial company and financial options the logged company lacks,
 * recording what it creates in criados. Teardown first removes the renegotiations and settlement
 * groups reached through the first test's client, then deletes criados in reverse. The logged
 * company and the financial option come from StaticObjects, shared by every test, so the test that
 * changes the option restores it itself.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The renegotiation of titles, confirmed on its screen opened from the menu: the new titles are
 * saved with it and the replaced ones are settled as renegotiated for their open balance; the
 * new parcels are generated from the balance of the titles replaced.
 */
public class RenegociacaoTitulosFrameTest {

    /**
     * Objects created for the tests, in creation order. apagar deletes them from last to first, so
     * titles and release items go before the persons, wallets and document kinds they refer to.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Set by the first test only. apagar uses it to find the renegotiations its confirmation
     * saved, which criados does not hold.
     */
    private static Pessoa cliente;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The company's accountant and financial company, which the screen hands on.
        CoreBdUtil.getInstance().executeWork(s -> {
            // When contador returns an accountant, its complement, person and the accountant are
            // recorded in that order, so the reverse delete removes the accountant before them.
            EmpresaContabilidade contador = TelasTeste.contador(s);
            if (contador != null) {
                criados.addAll(Arrays.asList(contador.getPessoa().getComplemento(), contador.getPessoa(), contador));
            }
            // Each record is created only when the logged company has none, so only records made
            // here are queued for deletion.
            if (s.createQuery("from EmpresaFinanceiro o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                EmpresaFinanceiro f = new EmpresaFinanceiro();
                f.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(f);
                criados.add(f);
            }
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(o);
                criados.add(o);
            }
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        if (cliente != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Renegotiations are reached through the client's titles, and each is deleted
                // before its settlement group, ahead of the loop that deletes the titles
                // themselves.
                for (Object r : s.createQuery("select distinct t.renegociacaoTitulos from Titulo t where t.pessoa = :p").setEntity("p", cliente).list()) {
                    GrupoDeBaixa g = ((RenegociacaoTitulos) r).getGrupoDeBaixa();
                    s.delete(r);
                    if (g != null) {
                        s.delete(g);
                    }
                }
                return null;
            });
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
        StaticObjects.clear();
    }

    /**
     * Builds an unsaved title of kind 1, issued on 01/03/2024, whose balance equals its value, as
     * parcel 1 with empty representative and managerial-entry lists. Callers change the kind,
     * balance, wallet or document before saving.
     */
    private static Titulo titulo(Pessoa pessoa, double valor, Date vencimento) {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(pessoa);
        t.setPagRec((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        // intToDate counts months from 1: the parcel test enters intToDate(2024, 5, 10) and gets
        // 10/05/2024 back.
        t.setDataEmissao(DateUtil.intToDate(2024, 3, 1));
        t.setDataVencimento(vencimento);
        t.setNumParcTituloEstnota((short) 1);
        t.setRepresentantes(new ArrayList<>());
        t.setLancCtbGerencial(new ArrayList<>());
        return t;
    }

    @Test
    public void renegociaEBaixaOsTitulosSubstituidos() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE RENEGOCIADO " + System.nanoTime());
        cliente = (Pessoa) new CoreBaseDAO().saveOrUpdate(pessoa);
        criados.add(cliente);
        // Two open titles of 100.0 and 50.0 are to be replaced; together they make the 150.0 that
        // the new title and the settlement carry.
        Titulo a = (Titulo) new CoreBaseDAO().saveOrUpdate(titulo(cliente, 100.0, DateUtil.intToDate(2024, 3, 10)));
        criados.add(a);
        Titulo b = (Titulo) new CoreBaseDAO().saveOrUpdate(titulo(cliente, 50.0, DateUtil.intToDate(2024, 3, 20)));
        criados.add(b);

        RenegociacaoTitulos vo = new RenegociacaoTitulos();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataEmissao(DateUtil.intToDate(2024, 4, 1));
        vo.setPagRec((short) 1);
        // The generated title is left unsaved; the confirmation is expected to store it with the
        // renegotiation.
        vo.setTitulosGerados(new ArrayList<>(Arrays.asList(titulo(cliente, 150.0, DateUtil.intToDate(2024, 5, 1)))));

        RenegociacaoTitulosFrame tela = abrir(RenegociacaoTitulosFrame.class);
        // On the event thread, the object is set first, then the replaced titles go into the
        // table, and only then does confirm run, so the save sees both.
        naEdt(() -> {
            tela.setCurrentObject(vo);
            ((ContatoTable) campo(tela, "tblTitulos")).addRows(new ArrayList<>(Arrays.asList(a, b)), false);
            tela.confirmAction();
        });
        // The identifier exists only after confirmation; the stored renegotiation is reloaded by
        // it below.
        Long renegociacao = ((RenegociacaoTitulos) tela.getCurrentObject()).getIdentificador();

        Map<String, Object> lido = CoreBdUtil.getInstance().executeWork(s -> {
            Map<String, Object> m = new HashMap<>();
            RenegociacaoTitulos r = s.get(RenegociacaoTitulos.class, renegociacao);
            m.put("gerados", r.getTitulosGerados().size());
            m.put("gerado", r.getTitulosGerados().get(0).getValor());
            // The first payment form of the settlement group holds the settlements, whose values
            // are summed and should give 100 + 50 = 150.
            GrupoDeBaixaFormas f = r.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0);
            m.put("forma", f.getFormaPagamento());
            double baixado = 0;
            for (BaixaTitulo bt : f.getBaixaTitulo()) {
                baixado += bt.getValor();
            }
            m.put("baixado", baixado);
            m.put("liquidacao", r.getGrupoDeBaixa().getDataLiquidacao());
            // Clearing the session drops the cached titles, so the balances below come from the
            // database as the confirmation left them.
            s.clear();
            m.put("saldoA", s.get(Titulo.class, a.getIdentificador()).getValorSaldo());
            m.put("saldoB", s.get(Titulo.class, b.getIdentificador()).getValorSaldo());
            return m;
        });
        assertEquals(1, lido.get("gerados"));
        assertEquals(150.0, (Double) lido.get("gerado"), 0.000001);
        assertEquals(Short.valueOf((short) 8), lido.get("forma"));
        assertEquals(150.0, (Double) lido.get("baixado"), 0.000001);
        // Settled on the renegotiation's issue date, 01/04/2024. compareTo compares the instants
        // only.
        assertEquals(0, DateUtil.intToDate(2024, 4, 1).compareTo((Date) lido.get("liquidacao")));
        // Both replaced titles end with balance 0, their whole open balance settled.
        assertEquals(0.0, (Double) lido.get("saldoA"), 0.000001);
        assertEquals(0.0, (Double) lido.get("saldoB"), 0.000001);
    }

    /**
     * With the financial option that blocks titles, the payables picked for a renegotiation come in
     * only when a release holds them.
     */
    @Test
    public void soEntramOsTitulosAPagarLiberados() throws Exception {
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("FORNECEDOR RENEGOCIADO " + System.nanoTime());
        fornecedor = (Pessoa) new CoreBaseDAO().saveOrUpdate(fornecedor);
        criados.add(fornecedor);
        // A picked payable has its wallet and kind of document.
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA RENEGOCIADA " + System.nanoTime());
        carteira = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(carteira);
        criados.add(carteira);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("BOLETO " + System.nanoTime());
        tipoDoc = (TipoDoc) new CoreBaseDAO().saveOrUpdate(tipoDoc);
        criados.add(tipoDoc);
        // Both payables (kind 0) share a wallet and a document kind; only the first gets a release
        // item below.
        Titulo liberado = titulo(fornecedor, 70.0, DateUtil.intToDate(2024, 3, 10));
        liberado.setPagRec((short) 0);
        liberado.setCarteiraCobranca(carteira);
        liberado.setTipoDoc(tipoDoc);
        liberado = (Titulo) new CoreBaseDAO().saveOrUpdate(liberado);
        criados.add(liberado);
        Titulo bloqueado = titulo(fornecedor, 40.0, DateUtil.intToDate(2024, 3, 20));
        bloqueado.setPagRec((short) 0);
        bloqueado.setCarteiraCobranca(carteira);
        bloqueado.setTipoDoc(tipoDoc);
        bloqueado = (Titulo) new CoreBaseDAO().saveOrUpdate(bloqueado);
        criados.add(bloqueado);
        // A release of the logged company that holds only the first payable, so the second stays
        // unreleased.
        LiberacaoTitulos liberacao = new LiberacaoTitulos();
        liberacao.setEmpresa(StaticObjects.getLogedEmpresa());
        criados.add(new CoreBaseDAO().saveOrUpdate(liberacao));
        ItemLiberacaoTitulo item = new ItemLiberacaoTitulo();
        item.setLiberacaoTitulo(liberacao);
        item.setTitulo(liberado);
        criados.add(new CoreBaseDAO().saveOrUpdate(item));

        // The shared option is switched on to block titles and restored in finally to whatever it
        // held before, null included, so later tests see it unchanged.
        Short bloquearAnterior = StaticObjects.getOpcaoFinanceira().getBloquearTitulos();
        StaticObjects.getOpcaoFinanceira().setBloquearTitulos((short) 1);
        try {
            RenegociacaoTitulosFrame tela = abrir(RenegociacaoTitulosFrame.class);
            List<Titulo> escolhidos = new ArrayList<>(Arrays.asList(liberado, bloqueado));
            TelasTeste.MENSAGENS.clear();
            // Only the first title should reach the table; the refusal of the second is reported
            // through a message.
            naEdt(() -> tela.isValidAndInsertTitulos(escolhidos));
            List<Long> naTabela = new ArrayList<>();
            for (Object o : ((ContatoTable) campo(tela, "tblTitulos")).getObjects()) {
                naTabela.add(((Titulo) o).getIdentificador());
            }
            assertEquals(Arrays.asList(liberado.getIdentificador()), naTabela);
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Alguns títulos não foram adicionados pois não estão liberados!"));
            naEdt(() -> ((ContatoTable) campo(tela, "tblTitulos")).clear());
        } finally {
            StaticObjects.getOpcaoFinanceira().setBloquearTitulos(bloquearAnterior);
        }
    }

    /**
     * Titles of another person picked after the first ones are refused: one renegotiation holds
     * the titles of a single person.
     */
    @Test
    public void recusaOsTitulosDeOutraPessoa() throws Exception {
        Pessoa outra = new Pessoa();
        outra.setNome("OUTRO CLIENTE RENEGOCIADO " + System.nanoTime());
        outra = (Pessoa) new CoreBaseDAO().saveOrUpdate(outra);
        criados.add(outra);
        Pessoa primeira = new Pessoa();
        primeira.setNome("PRIMEIRO CLIENTE RENEGOCIADO " + System.nanoTime());
        primeira = (Pessoa) new CoreBaseDAO().saveOrUpdate(primeira);
        criados.add(primeira);
        // An unnamed wallet and document kind are enough here; both titles share them, so the
        // person is their only difference.
        CarteiraCobranca carteira = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(new CarteiraCobranca());
        criados.add(carteira);
        TipoDoc tipoDoc = (TipoDoc) new CoreBaseDAO().saveOrUpdate(new TipoDoc());
        criados.add(tipoDoc);
        List<Titulo> titulos = new ArrayList<>();
        // The first person's title is built first, so titles.get(0) belongs to primeira and is the
        // one accepted.
        for (Pessoa p : Arrays.asList(primeira, outra)) {
            Titulo t = titulo(p, 80.0, DateUtil.intToDate(2024, 3, 10));
            t.setCarteiraCobranca(carteira);
            t.setTipoDoc(tipoDoc);
            titulos.add((Titulo) new CoreBaseDAO().saveOrUpdate(t));
            criados.add(titulos.get(titulos.size() - 1));
        }

        RenegociacaoTitulosFrame tela = abrir(RenegociacaoTitulosFrame.class);
        ContatoTable tabela = campo(tela, "tblTitulos");
        TelasTeste.MENSAGENS.clear();
        // There are two separate insertions: the first fixes the table's person, and the second
        // brings another person and is refused.
        naEdt(() -> {
            tela.isValidAndInsertTitulos(new ArrayList<>(titulos.subList(0, 1)));
            tela.isValidAndInsertTitulos(new ArrayList<>(titulos.subList(1, 2)));
        });
        // The rows are copied before the table is cleared, so the assertion sees them as the
        // insertions left them.
        List<Object> naTabela = new ArrayList<>(tabela.getObjects());
        naEdt(() -> tabela.clear());
        assertEquals(titulos.subList(0, 1), naTabela);
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Só é possivel inserir Titulo(s) de uma única Pessoa!"));
    }

    /**
     * The new parcels of a renegotiation, as its button generates them from the titles picked: their
     * balance with the interest, split in the parcels asked for, every so many days from the first
     * due date.
     */
    @Test
    public void geraAsParcelasComOSaldoEOsJuros() throws Exception {
        Pessoa devedor = new Pessoa();
        devedor.setNome("CLIENTE PARCELADO " + System.nanoTime());
        devedor = (Pessoa) new CoreBaseDAO().saveOrUpdate(devedor);
        criados.add(devedor);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA PARCELADA " + System.nanoTime());
        carteira = (CarteiraCobranca) new CoreBaseDAO().saveOrUpdate(carteira);
        criados.add(carteira);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("DUPLICATA " + System.nanoTime());
        tipoDoc = (TipoDoc) new CoreBaseDAO().saveOrUpdate(tipoDoc);
        criados.add(tipoDoc);
        List<Titulo> escolhidos = new ArrayList<>();
        // Each title's value is its balance plus 20 (120.0 and 70.0), so the parcels show whether
        // the balance or the value was used.
        for (double saldo : new double[]{100.0, 50.0}) {
            Titulo t = titulo(devedor, saldo + 20.0, DateUtil.intToDate(2024, 3, 10));
            t.setValorSaldo(saldo);
            t.setCarteiraCobranca(carteira);
            t.setTipoDoc(tipoDoc);
            escolhidos.add((Titulo) new CoreBaseDAO().saveOrUpdate(t));
            criados.add(escolhidos.get(escolhidos.size() - 1));
        }

        RenegociacaoTitulosFrame tela = abrir(RenegociacaoTitulosFrame.class);
        ContatoTable gerados = campo(tela, "tblTitulosGerados");
        TelasTeste.MENSAGENS.clear();
        // Worked figures: balances 100 + 50 = 150 plus interest 15.0 make 165, split into 3
        // parcels of 55.0. The first falls on 10/05/2024 and each next one 30 days later:
        // 09/06/2024 (May has 31 days) and 09/07/2024. Novo on the main toolbar starts a fresh
        // renegotiation before the fields are filled.
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((JRadioButton) campo(tela, "rdbRecPesquisa")).setSelected(true);
            tela.isValidAndInsertTitulos(escolhidos);
            ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setDate(DateUtil.intToDate(2024, 4, 1));
            ((ContatoDateTextField) campo(tela, "txtDataCompetencia")).setDate(DateUtil.intToDate(2024, 4, 1));
            ((ContatoDateTextField) campo(tela, "txtDataVencInicial")).setDate(DateUtil.intToDate(2024, 5, 10));
            ((AbstractButton) campo(tela, "rdbGerarSobNrParc")).doClick();
            ((ContatoIntegerTextField) campo(tela, "txtNrDiasParcelas")).setInteger(30);
            ((ContatoIntegerTextField) campo(tela, "txtNrParcelas")).setInteger(3);
            ((ContatoDoubleTextField) campo(tela, "txtJuros")).setDouble(15.0);
            ((AbstractButton) campo(tela, "btnSubstituirTitulos")).doClick();
        });
        List<String> parcelas = new ArrayList<>();
        for (Object o : gerados.getObjects()) {
            // Each row of the generated table is a map whose "titulo" entry is the parcel.
            Titulo t = (Titulo) ((HashMap) o).get("titulo");
            parcelas.add(t.getValor() + " " + DateUtil.dateToStr(t.getDataVencimento()));
        }
        // The messages are the failure text, so a validation refusal shows up when no parcels are
        // generated.
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("55.0 10/05/2024", "55.0 09/06/2024", "55.0 09/07/2024"), parcelas);
        // Both tables are emptied before teardown deletes the picked titles.
        naEdt(() -> {
            gerados.clear();
            ((ContatoTable) campo(tela, "tblTitulos")).clear();
        });
    }
}
