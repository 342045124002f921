package mentor.gui.frame.controladoria.gestaotributos.reinf;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Reinf pre-events of the taxpayer's record (R-1000), made through the service the record's
 * screen takes from the application context: saving the record the first time gives an inclusion
 * in production, saving it again an alteration; the screen's options make an alteration in the
 * environment and from the date given in their panel, and an exclusion in the environment
 * answered, dated the day it is asked.
 */
public class R1000FrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static R1000 r1000;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa p = new Pessoa();
        p.setNome("CONTRIBUINTE REINF " + System.nanoTime());
        p.setComplemento(salvar(new Complemento()));
        empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        r1000 = new R1000();
        r1000.setEmpresa(empresa);
        r1000.setInicioValidade(DateUtil.strToDate("01/01/2026", "dd/MM/yyyy"));
        salvar(r1000);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            s.createQuery("delete from ReinfPreEvento p where p.r1000 = :r").setParameter("r", r1000).executeUpdate();
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    @Test
    public void inclusaoAlteracaoEExclusaoDoRegistro() throws Exception {
        ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
        service.criarPreEventos(r1000, null, empresa);
        service.criarPreEventos(r1000, null, empresa);
        Date hoje = DateUtil.strToDate(DateUtil.dateToStr(new Date()), "dd/MM/yyyy");
        // On the record's screen: "Gerar Evento de Alteração", its panel filled (restricted
        // production, from 01/03/2026), then "Eventos Evento de Exclusão", the environment
        // question answered yes (production).
        TelasTeste.entrar();
        TelasTeste.aoAbrir(EventosAlteracaoReinfPanel.class, w -> {
            try {
                ((ContatoDateTextField) TelasTeste.campo(w, "txtInicioValidade")).setDate(DateUtil.strToDate("01/03/2026", "dd/MM/yyyy"));
                ((ContatoRadioButton) TelasTeste.campo(w, "rdbProducaoRestrita")).setSelected(true);
                TelasTeste.botao(w, "Gerar Evento").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        R1000Frame tela = TelasTeste.abrir(R1000Frame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            tela.setList(new ArrayList<>(Arrays.asList(r1000)));
            tela.first();
            tela.processOption(OptionMenu.newInstance().setIdOption(2));
            tela.processOption(OptionMenu.newInstance().setIdOption(3));
        });

        List<String> eventos = new ArrayList<>();
        for (Object o : CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select p.tipoEvento, p.identificacaoAmbiente, p.dataInicioValidade, p.empresa"
                + " from ReinfPreEvento p where p.r1000 = :r order by p.identificador").setParameter("r", r1000).list())) {
            Object[] p = (Object[]) o;
            eventos.add(p[0] + " " + p[1] + " " + DateUtil.dateToStr((Date) p[2]) + " " + empresa.equals(p[3]));
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), "[0 1 01/01/2026 true, 1 1 01/01/2026 true, 1 2 01/03/2026 true, 2 1 " + DateUtil.dateToStr(hoje) + " true]", eventos.toString());
    }
}
