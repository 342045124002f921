/*
 * Builds the monthly, daily and correction CAGED files; the three public methods each call gerar
 * with two flags. gerar reads the screen's parameters from the request attribute "hash" and the
 * company by its id. It turns "PERIODO" into a date range and queries the admissions and, except
 * for the daily file, the terminations of that range, formatting each one with movimento. It then
 * counts the employees and puts records A and B in front of the movements. Every record is checked
 * at 240 positions before the whole text is written to the File in the request attribute "file".
 */
package mentorcore.service.impl.geracaocaged;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The CAGED files (records of 240 positions): A, the company as the one who declares; B, the
 * company as the establishment, with the screen's "DECLARACAO" (1 first declaration, 2 declared
 * before) and "ALTERACAO" (1 nothing to change, 2 change of registration data, 3 end of
 * activities) and its employees on the competence's first day; then a record per movement. The
 * competence is the month before the screen's "PERIODO", as the file's name says. Fields the
 * registry does not hold (sex, race, apprenticeship, size of the establishment) stay blank.
 */
public class ServiceGeracaoCaged extends CoreService {

    /**
     * Admissions (C) and terminations (C, with the termination's CAGED code) of the competence.
     */
    public Boolean gerarArquivoCagedMensal(CoreRequestContext r) throws ExceptionService {
        return gerar(r, false, false);
    }

    /**
     * Admissions (C) of the day "PERIODO".
     */
    public Boolean gerarArquivoCagedDiario(CoreRequestContext r) throws ExceptionService {
        return gerar(r, true, false);
    }

    /**
     * The movements of the competence as corrections (X) that include them (update 2).
     */
    public Boolean gerarArquivoCagedAcerto(CoreRequestContext r) throws ExceptionService {
        return gerar(r, false, true);
    }

    /**
     * The "diario" flag uses PERIODO itself as the range and skips terminations; "acerto" only
     * changes how movimento marks each record.
     */
    private Boolean gerar(CoreRequestContext r, boolean diario, boolean acerto) throws ExceptionService {
        HashMap hash = (HashMap) r.getAttribute("hash");
        Date periodo = (Date) hash.get("PERIODO");
        Session s = CoreBdUtil.getInstance().getSession();
        Empresa empresa = s.get(Empresa.class, (Long) hash.get("empresa"));
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        // Stepping back a month before setting day 1 gives the previous month's first day, and
        // Calendar rolls the year, so a January PERIODO yields the December before it; the day is
        // then set to that month's own length, so 28, 29, 30 or 31 as it falls.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = diario ? periodo : c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fim = diario ? periodo : c.getTime();
        // The competence comes from "inicio", so the daily file carries the month of the day
        // itself, not the month before it.
        String competencia = new SimpleDateFormat("MMyyyy").format(inicio);
        String alteracao = String.valueOf(hash.get("ALTERACAO"));
        Pessoa p = empresa.getPessoa();
        Endereco e = p.getEndereco();
        Complemento comp = p.getComplemento();
        // Punctuation is stripped before the length test, so a CNPJ typed with dots, slash and
        // dash still counts as 14 digits and selects type "1"; any other value, or no complement,
        // selects type "2" with the CEI as identifier.
        String tipoId = comp != null && somenteDigitos(comp.getCnpj()).length() == 14 ? "1" : "2";
        String id = comp == null ? "" : "1".equals(tipoId) ? comp.getCnpj() : comp.getCodCei();
        // Computed once because records A and B carry the same 12-digit phone.
        String fone = num(comp != null ? comp.getFone1() : "", 12);

        // Movement sequence numbers start at 3, since record A uses 1 and record B uses 2;
        // terminations keep counting after the admissions.
        List<String> movimentos = new ArrayList<>();
        // The left join with "t is null" keeps collaborators that have no type, while those whose
        // type has identifier 7 are left out; the same filter is used in the employee count.
        List<Colaborador> admitidos = s.createQuery("select c from Colaborador c left join c.tipoColaborador t where c.empresa = :empresa"
                + " and c.dataAdmissao between :inicio and :fim and (t is null or t.identificador <> 7) order by c.dataAdmissao, c.identificador")
                .setParameter("empresa", empresa).setParameter("inicio", inicio).setParameter("fim", fim).list();
        for (Colaborador col : admitidos) {
            String tipo = col.getTipoAdmissaoRais() != null ? col.getTipoAdmissaoRais().getCodigo() : null;
            // RAIS admission code "1" maps to "10", "3" or "4" to "70", and anything else,
            // including no code, to "20".
            movimentos.add(movimento(tipoId, id, movimentos.size() + 3, col, "1".equals(tipo) ? "10" : "3".equals(tipo) || "4".equals(tipo) ? "70" : "20", null, acerto, competencia));
        }
        if (!diario) {
            List<Recisao> recisoes = s.createQuery("from Recisao r where r.colaborador.empresa = :empresa and r.dataAfastamento between :inicio and :fim"
                    + " order by r.dataAfastamento, r.identificador").setParameter("empresa", empresa).setParameter("inicio", inicio).setParameter("fim", fim).list();
            for (Recisao rec : recisoes) {
                // Without a termination registration the code is empty, and num writes it as "00".
                String codigo = rec.getCadastroRecisao() != null ? rec.getCadastroRecisao().getCodigoCaged() : "";
                movimentos.add(movimento(tipoId, id, movimentos.size() + 3, rec.getColaborador(), codigo, rec.getDataAfastamento(), acerto, competencia));
            }
        }
        // Counts who was admitted before "inicio" and not dismissed before it, so a dismissal on
        // "inicio" itself still counts as employed.
        Long empregados = (Long) s.createQuery("select count(c) from Colaborador c left join c.tipoColaborador t where c.empresa = :empresa"
                + " and c.dataAdmissao < :inicio and (c.dataDemissao is null or c.dataDemissao >= :inicio) and (t is null or t.identificador <> 7)")
                .setParameter("empresa", empresa).setParameter("inicio", inicio).uniqueResult();

        List<String> linhas = new ArrayList<>();
        // The field widths add up to exactly 240: 1+5+2+6+1+5+1+14+35+40+8+2+12+5+5+5+93. Only an
        // ALTERACAO of "2" writes 2 here; any other value writes 1.
        linhas.add("A" + "L2009" + alfa("", 2) + competencia + ("2".equals(alteracao) ? "2" : "1") + num(1, 5) + tipoId + num(id, 14)
                + alfa(p.getNome(), 35) + alfa(logradouro(e), 40) + num(e != null ? e.getCep() : "", 8) + alfa(uf(e), 2)
                + fone + num(0, 5) + num(1, 5) + num(movimentos.size(), 5) + alfa("", 93));
        // Widths 1+1+14+5+1+1+8+5+40+40+20+2+5+1+7+12+50+27 also give 240; changing one field
        // means shrinking a filler to keep that total.
        linhas.add("B" + tipoId + num(id, 14) + num(2, 5) + alfa(String.valueOf(hash.get("DECLARACAO")), 1) + alfa(alteracao, 1)
                + num(e != null ? e.getCep() : "", 8) + alfa("", 5) + alfa(p.getNome(), 40) + alfa(logradouro(e), 40)
                + alfa(e != null ? e.getBairro() : "", 20) + alfa(uf(e), 2) + num(empregados, 5) + alfa("", 1)
                + num(comp != null && comp.getCnae() != null ? comp.getCnae().getCodigo() : "", 7) + fone
                + alfa(comp != null ? comp.getEmailPrincipal() : "", 50) + alfa("", 27));
        linhas.addAll(movimentos);
        StringBuilder sb = new StringBuilder();
        for (String l : linhas) {
            // A wrong width aborts before anything is written, so no partial file is left behind.
            if (l.length() != 240) {
                throw new ExceptionService("Registro CAGED com " + l.length() + " posições: " + l);
            }
            sb.append(l).append("\r\n");
        }
        try {
            // alfa has already removed the accents; the write creates the file or replaces its
            // content.
            Files.write(((File) r.getAttribute("file")).toPath(), sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo CAGED: " + ex.getMessage(), ex);
        }
        return Boolean.TRUE;
    }

    /**
     * Record C (or X for a correction, with its update and competence) of a movement: the
     * termination's day when "desligamento" is given.
     */
    private String movimento(String tipoId, String id, int sequencia, Colaborador c, String tipo, Date desligamento, boolean acerto, String competencia) {
        // The widths here add up to 240 as well. The salary goes in as cents because num drops the
        // decimal point: 1500.5 becomes 150050, written "00150050". A correction adds "2" and the
        // competence (7 positions); otherwise those positions are blank.
        Pessoa p = c.getPessoa();
        Complemento comp = p.getComplemento();
        return (acerto ? "X" : "C") + tipoId + num(id, 14) + num(sequencia, 5) + num(c.getNumeroPis(), 11) + alfa("", 1)
                + data(comp != null ? comp.getDataNascimento() : null) + num(c.getGrauInstrucao() != null ? c.getGrauInstrucao().getCodigo() : "", 2)
                + alfa("", 4) + num(Math.round((c.getValorSalario() != null ? c.getValorSalario() : 0.0) * 100), 8) + num(c.getJornadaSemanal(), 2)
                + data(c.getDataAdmissao()) + num(tipo, 2) + (desligamento != null ? new SimpleDateFormat("dd").format(desligamento) : alfa("", 2))
                + alfa(p.getNome(), 40) + num(c.getCarteiraProfissional(), 8) + num(c.getSerieCarteiraProfissional(), 4)
                + (acerto ? "2" + competencia : alfa("", 7)) + alfa("", 1) + (c.getTipoDeficiencia() != null ? "1" : "2")
                + num(c.getFuncao() != null && c.getFuncao().getCbo() != null ? c.getFuncao().getCbo().getCodigo() : "", 6) + alfa("", 1)
                + alfa(c.getUfCarteiraProfissional() != null ? c.getUfCarteiraProfissional().getSigla() : "", 2)
                + alfa(c.getTipoDeficiencia() != null ? c.getTipoDeficiencia().getCodigo() : "", 1) + num(comp != null ? comp.getCnpj() : "", 11)
                + num(p.getEndereco() != null ? p.getEndereco().getCep() : "", 8) + alfa("", 81);
    }

    private static String logradouro(Endereco e) {
        // Gives "street, number", or just the street when there is no number; without an address
        // the field comes out blank.
        return e == null ? "" : e.getLogradouro() + (e.getNumero() != null ? ", " + e.getNumero() : "");
    }

    private static String uf(Endereco e) {
        // Gives blank unless the address, its city and the city's UF are all present.
        return e != null && e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : "";
    }

    private static String data(Date d) {
        // A missing date is written as eight zeros, so the field keeps its width.
        return d == null ? num(0, 8) : new SimpleDateFormat("ddMMyyyy").format(d);
    }

    private static String somenteDigitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /**
     * Right-aligned, zero-filled, cut to the size from the left.
     */
    private static String num(Object valor, int tamanho) {
        // Example: "123" at size 5 gives "00123", and "1234567" at size 5 keeps the rightmost
        // digits, "34567"; null gives all zeros.
        String s = valor == null ? "" : somenteDigitos(valor.toString());
        return s.length() > tamanho ? s.substring(s.length() - tamanho) : "0".repeat(tamanho - s.length()) + s;
    }

    /**
     * Left-aligned, upper case, without accents, space-filled, cut to the size.
     */
    private static String alfa(String valor, int tamanho) {
        // NFD splits each accented letter into its base letter and a combining mark, and \p{M}
        // removes the marks, so "São" becomes "SAO"; with size 4 that gives "SAO ".
        String s = valor == null ? "" : Normalizer.normalize(valor, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
        return s.length() > tamanho ? s.substring(0, tamanho) : s + " ".repeat(tamanho - s.length());
    }
}
