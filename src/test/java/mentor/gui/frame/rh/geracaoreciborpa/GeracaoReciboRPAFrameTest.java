package mentor.gui.frame.rh.geracaoreciborpa;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The autonomous worker's receipt (RPA) confirmed on its screen, opened from the menu: asked to,
 * it is saved with its payable title of the worker's net value, due on the payment date.
 */
public class GeracaoReciboRPAFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();
    private static Long recibo;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        if (recibo != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                GeracaoReciboRpa r = s.get(GeracaoReciboRpa.class, recibo);
                Titulo t = r.getTitulo();
                s.delete(r);
                if (t != null) {
                    s.delete(t);
                }
                return null;
            });
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    @Test
    public void reciboSalvoComSeuTituloAPagar() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AUTONOMO " + System.nanoTime());
        pessoa = salvar(pessoa);
        Colaborador autonomo = new Colaborador();
        autonomo.setPessoa(pessoa);
        autonomo.setEmpresa(StaticObjects.getLogedEmpresa());
        autonomo = salvar(autonomo);
        GeracaoReciboRpa vo = new GeracaoReciboRpa();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setColaborador(autonomo);
        vo.setDataCadastro(new Date());
        vo.setDataPagamento(DateUtil.intToDate(2024, 7, 10));
        vo.setDescricaoServico("PINTURA");
        vo.setValorRpa(1000.0);
        vo.setLiquido(850.0);
        vo.setGerarTitulo((short) 1);

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.confirmAction();
        });
        recibo = ((GeracaoReciboRpa) tela.getCurrentObject()).getIdentificador();

        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            Titulo t = s.get(GeracaoReciboRpa.class, recibo).getTitulo();
            return new Object[]{t.getValor(), t.getValorSaldo(), t.getPagRec(), t.getDataVencimento(), t.getPessoa().getIdentificador()};
        });
        assertEquals(850.0, (Double) lido[0], 0.000001);
        assertEquals(850.0, (Double) lido[1], 0.000001);
        assertEquals(Short.valueOf((short) 0), lido[2]);
        assertEquals(0, DateUtil.intToDate(2024, 7, 10).compareTo((Date) lido[3]));
        assertEquals(pessoa.getIdentificador(), lido[4]);
    }
}
