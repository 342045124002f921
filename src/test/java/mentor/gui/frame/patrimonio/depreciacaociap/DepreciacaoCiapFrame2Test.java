/*
 * Tests the CIAP depreciation screen against records saved straight to the database. Each test
 * saves its notes or assets through salvar, which records them in criados, and apagar deletes that
 * list back to front after each test. The first test saves five notes, sets the screen's period to
 * March 2019 and clicks its calculate button, then reads the three calculated totals. The second
 * test saves two assets, fills a new record on the screen, calculates its ICMS values and saves
 * it, then loads the parcels written with it to check them and to delete them.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The exits of a month on which the CIAP credit is shared, calculated on the screen opened from
 * the menu: the total of the incidences counted, the taxed ones and the exports, leaving out a
 * cancelled note and the notes of another month.
 */
public class DepreciacaoCiapFrame2Test {

    /**
     * Every record the test saves, in save order; it is per instance, so each test starts with an
     * empty list.
     */
    private final List<Object> criados = new ArrayList<Object>();

    /**
     * Logs in once for the whole class, before any test opens a screen.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * JUnit runs this after each test, failed or not; going back to front removes each record
     * before the ones saved ahead of it.
     */
    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    /**
     * Saves through the service and keeps the instance the service returns, both for the caller
     * and for deletion.
     */
    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * The seeded ICMS incidence of the code.
     */
    private IncidenciaIcms incidencia(String codigo) throws Exception {
        return semeado(IncidenciaIcms.class, "codigo", codigo);
    }

    /**
     * One note of the logged company with a single item: the CFOP and value sit on the item's
     * fiscal-book entry, the incidence on the item itself. The note is saved before the item so
     * that the item points at the saved note.
     */
    private void nota(NaturezaOperacao natureza, String data, Short status, IncidenciaIcms incidencia, String cfop, double valor) throws Exception {
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setCfop(semeado(Cfop.class, "codigo", cfop));
        livro.setValorTotal(valor);
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setNaturezaOperacao(natureza);
        nf.setDataEmissaoNota(DateUtil.strToDate(data));
        nf.setStatus(status);
        nf = salvar(nf);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(nf);
        i.setIncidenciaIcms(incidencia);
        i.setItemNotaLivroFiscal(livro);
        salvar(i);
    }

    @Test
    public void saidasTributadasEExportacoesDoMes() throws Exception {
        // A sales nature, entradaSaida 1, shared by all five notes.
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setDescricao("VENDA");
        venda.setEntradaSaida((short) 1);
        venda = salvar(venda);
        IncidenciaIcms tributada = incidencia("000");
        IncidenciaIcms isenta = incidencia("040");
        IncidenciaIcms naoTributada = incidencia("041");
        // the company's seeded asset options count every incidence in the total and CST 00 as taxed
        nota(venda, "05/03/2019", (short) 100, tributada, "5.102", 100.0);
        nota(venda, "12/03/2019", (short) 100, isenta, "5.102", 50.0);
        nota(venda, "20/03/2019", (short) 100, naoTributada, "7.101", 30.0);
        nota(venda, "21/03/2019", (short) 101, tributada, "5.102", 500.0);
        nota(venda, "02/04/2019", (short) 100, tributada, "5.102", 70.0);

        DepreciacaoCiapFrame2 tela = abrir(DepreciacaoCiapFrame2.class);
        ContatoPeriodTextField periodo = campo(tela, "txtPeriodo");
        ContatoButton calcular = campo(tela, "btnCalcular");
        // Swing components are touched only on the event thread, through naEdt. The button is
        // enabled first because doClick on a disabled button fires no action.
        naEdt(() -> {
            periodo.setPeriod(DateUtil.strToDate("01/03/2019"));
            calcular.setEnabled(true);
            calcular.doClick();
        });

        // Taxed is only the CST 000 note (100) and exports only the CFOP 7.101 note (30); the
        // exempt 50 counts only in the total.
        assertEquals(180.0, ((ContatoDoubleTextField) campo(tela, "txtTotalSaidasCalc")).getDouble(), 0.0);
        assertEquals(100.0, ((ContatoDoubleTextField) campo(tela, "txtVrTributadaCalc")).getDouble(), 0.0);
        assertEquals(30.0, ((ContatoDoubleTextField) campo(tela, "txtVrExportacoesCalc")).getDouble(), 0.0);
    }

    private Bem bem(String descricao, String dataCompra, double icms, double icmsDifAliquota) throws Exception {
        Bem b = new Bem();
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setDescricao(descricao);
        b.setDataCompra(DateUtil.strToDate(dataCompra));
        b.setValorCompra(50000.0);
        b.setValorIcms(icms);
        b.setValorIcmsDifAliquota(icmsDifAliquota);
        return salvar(b);
    }

    /**
     * The month's CIAP parcel of an asset still in its 48 months, with the credit coefficient of
     * the taxed and exported exits, calculated on the screen and saved; an asset bought more than
     * 48 months before takes nothing.
     */
    @Test
    public void parcelaDoCiapDoMesSalva() throws Exception {
        // Bought within 48 months of the January 2001 period, so it takes a parcel; the press,
        // bought in 1995, is past them.
        Bem torno = bem("TORNO CNC", "15/11/2000", 4800.0, 480.0);
        Bem antigo = bem("PRENSA ANTIGA", "10/01/1995", 4800.0, 0.0);

        DepreciacaoCiapFrame2 tela = abrir(DepreciacaoCiapFrame2.class);
        // Novo starts a new record before the fields are filled. The typed totals give the credit
        // coefficient 60000 / 100000 = 0.6.
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(DateUtil.strToDate("01/01/2001"));
            ((ContatoShortTextField) campo(tela, "txtNrTurnos")).setShort((short) 1);
            ((ContatoDoubleTextField) campo(tela, "txtTotalSaidas")).setDouble(100000.0);
            ((ContatoDoubleTextField) campo(tela, "txtVrTributadaExportacao")).setDouble(60000.0);
            ((ContatoButton) campo(tela, "btnCalcCiapDepr")).doClick();
        });
        // The monthly ICMS is 4800 / 48 = 100, so 100 x 0.6 = 60 is appropriated and 40 is not.
        // The rate-difference ICMS 480 / 48 = 10 splits into 6 and 4. Any screen messages become
        // the failure text.
        assertEquals(TelasTeste.MENSAGENS.toString(), 60.0, ((ContatoDoubleTextField) campo(tela, "txtValorIcms")).getDouble(), 0.001);
        assertEquals(40.0, ((ContatoDoubleTextField) campo(tela, "txtVlrIcmsNaoApropriado")).getDouble(), 0.001);
        assertEquals(6.0, ((ContatoDoubleTextField) campo(tela, "txtValorIcmsDifAliquota")).getDouble(), 0.001);
        assertEquals(4.0, ((ContatoDoubleTextField) campo(tela, "txtVlrIcmsDifAliqNaoAprop")).getDouble(), 0.001);
        naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());

        // The saved record is taken from the screen. Its parcels are loaded through its items
        // inside one session.
        DepreciacaoCiap salva = (DepreciacaoCiap) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        List<CiapBem> parcelas = CoreBdUtil.getInstance().executeWork(s -> {
            List<CiapBem> ret = new ArrayList<>();
            for (ItemCiapDepreciacaoBaixaBem i : s.get(DepreciacaoCiap.class, salva.getIdentificador()).getItemCiapDepreciacaoBaixaBem()) {
                for (CiapBem c : i.getCiapBem()) {
                    // Read while the session is open, so that the code can still be asserted after
                    // executeWork returns.
                    c.getTpMovimentacaoDeprBem().getCodigo();
                    ret.add(c);
                }
            }
            return ret;
        });
        criados.add(salva);
        // The depreciation goes at the end of the cleanup list and the parcels right after the
        // press. apagar therefore deletes the depreciation first, then the parcels, then both
        // assets.
        criados.addAll(criados.indexOf(antigo) + 1, parcelas);
        // Only the lathe has a parcel, of type SI, with the same 60 and 40 the screen showed.
        assertEquals(1, parcelas.size());
        assertEquals(torno, parcelas.get(0).getBem());
        assertEquals("SI", parcelas.get(0).getTpMovimentacaoDeprBem().getCodigo());
        assertEquals(60.0, parcelas.get(0).getVrIcms(), 0.001);
        assertEquals(40.0, parcelas.get(0).getVrIcmsNaoApropriado(), 0.001);
    }
}
