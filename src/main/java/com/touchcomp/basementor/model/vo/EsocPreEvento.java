/*
 * Maps a row of esoc_pre_evento, which records the Empresa, EmpresaRh, Usuario, EsocEvento and
 * TipoEventoEsocial of an event. The row also links to related records such as a Colaborador,
 * FeriasColaborador, Recisao, AfastamentoColaborador, TransferenciaColaborador, ProcessoFiscal or
 * EsocFechamentoFolha. Each link is its own many-to-one foreign-key column, and callers decide
 * which ones to fill. Short code fields, two validity dates and a registration timestamp complete
 * the row, and eventoPosterior points at another row of the same table. Equality and hashing rest
 * on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "esoc_pre_evento")
public class EsocPreEvento implements Serializable {

    /**
     * Generated by the database on insert, so it stays null on new objects; equals and hashCode
     * use nothing else.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_pre_evento")
    private Long identificador;

    /**
     * Each many-to-one link in this class is a separate foreign-key column, and nothing here
     * limits how many of them are filled at once or requires any of them.
     */
    @ManyToOne
    @JoinColumn(name = "id_admissao_pre_liminar")
    private RegistroAdmissaoPreLiminar admissaoPreLiminar;

    @ManyToOne
    @JoinColumn(name = "id_afastamento_colaborador")
    private AfastamentoColaborador afastamentoColaborador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne
    @JoinColumn(name = "id_convocacao")
    private ConvocacaoContratoIntermitente convocacao;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the two validity dates below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE persists only the calendar date, so any time of day in the Date given to
     * setDataFimVal is dropped when stored; the same holds for dataInicioVal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimVal;

    /**
     * Start of the range that ends at dataFimVal; nothing here checks that it comes before the end
     * or that either date is set.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicioVal;

    /**
     * A Short code rather than a Boolean, so null and any value the caller picks can be stored;
     * this class attaches no meaning to the values and checks none.
     */
    private Short desativarEnvio;

    private String descricaoEntidade;

    @ManyToOne
    @JoinColumn(name = "id_emissao_aviso")
    private EmissaoAvisoTrabalhado emissaoAviso;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_empresa_rh")
    private EmpresaRh empresaRH;

    @ManyToOne
    @JoinColumn(name = "id_esoc_cadastro_reintegracao")
    private EsocCadastroReintegracao2298 esocCadastroReintegracao;

    @ManyToOne
    @JoinColumn(name = "id_esoc_evento")
    private EsocEvento esocEvento;

    /**
     * esocFechamentoFolha and fechamentoEventos both point at EsocFechamentoFolha but through the
     * distinct columns id_esoc_fechamento_folha and id_fechamento_eventos, so they can reference
     * different rows and must be set separately.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_fechamento_folha")
    private EsocFechamentoFolha esocFechamentoFolha;

    @ManyToOne
    @JoinColumn(name = "id_esoc_pagamento_contigencia")
    private EsocPagamentoContigencia esocPagamentoContigencia;

    @ManyToOne
    @JoinColumn(name = "id_esoc_s1200")
    private EsocS1010 esocS1200;

    @ManyToOne
    @JoinColumn(name = "id_esoc_s1210")
    private ESocS1020 esocS1210;

    @ManyToOne
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelecimento estabelecimento;

    /**
     * Self-reference to another row of esoc_pre_evento, so following eventoPosterior repeatedly
     * walks a chain. Nothing here stops a row from pointing to itself or to an earlier row, so
     * code that walks the chain has to guard against cycles.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_posterior")
    private EsocPreEvento eventoPosterior;

    private Short eventoProdRestritaProducao;

    @ManyToOne
    @JoinColumn(name = "id_exclusao_eventos")
    private EsocExclusaoEventos exclusaoEventos;

    @ManyToOne
    @JoinColumn(name = "id_fechamento_eventos")
    private EsocFechamentoFolha fechamentoEventos;

    @ManyToOne
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    /**
     * formaGeracao, tipoEvento and eventoProdRestritaProducao, like desativarEnvio, accept any
     * Short including null; this class neither defaults nor validates them.
     */
    private Short formaGeracao;

    @ManyToOne
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    /**
     * identificacaoEntidade and descricaoEntidade are free text stored next to the foreign keys;
     * nothing in this class derives them from any linked row, so they can drift from the linked
     * data.
     */
    private String identificacaoEntidade;

    @ManyToOne
    @JoinColumn(name = "id_info_horario")
    private InfoHorarioTrabalho infoHorario;

    @ManyToOne
    @JoinColumn(name = "id_lancamento_atestado")
    private LancamentoAtestado lancamentoAtestado;

    @ManyToOne
    @JoinColumn(name = "id_lotacao_trbutaria")
    private EsocCadastroLotacaoTributaria lotacaoTrbutaria;

    @ManyToOne
    @JoinColumn(name = "id_reabertura_eventos")
    private EsocReaberturaEventos reaberturaEventos;

    @ManyToOne
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    @ManyToOne
    @JoinColumn(name = "id_suspensao_ferias")
    private EsocSuspensaoFerias suspensaoFerias;

    @ManyToOne
    @JoinColumn(name = "id_tabela_processo")
    private ProcessoFiscal tabelaProcesso;

    @ManyToOne
    @JoinColumn(name = "id_termino_tsv")
    private TerminoTrabSemVinculo terminoTsv;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    private Short tipoEvento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_evento_esocial")
    private TipoEventoEsocial tipoEventoEsocial;

    @ManyToOne
    @JoinColumn(name = "id_transferencia_colaborador")
    private TransferenciaColaborador transferenciaColaborador;

    /**
     * usuario and usuarioDesativarEnvio are separate Usuario links in id_usuario and
     * id_usuario_desativar_envio, so the two columns can name different users.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario_desativar_envio")
    private Usuario usuarioDesativarEnvio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RegistroAdmissaoPreLiminar getAdmissaoPreLiminar() {
        return admissaoPreLiminar;
    }

    public void setAdmissaoPreLiminar(RegistroAdmissaoPreLiminar admissaoPreLiminar) {
        this.admissaoPreLiminar = admissaoPreLiminar;
    }

    public AfastamentoColaborador getAfastamentoColaborador() {
        return afastamentoColaborador;
    }

    public void setAfastamentoColaborador(AfastamentoColaborador afastamentoColaborador) {
        this.afastamentoColaborador = afastamentoColaborador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public ConvocacaoContratoIntermitente getConvocacao() {
        return convocacao;
    }

    public void setConvocacao(ConvocacaoContratoIntermitente convocacao) {
        this.convocacao = convocacao;
    }

    /**
     * The only writer for the TIMESTAMP dataCadastro; no lifecycle callback fills it, so callers
     * must supply the value before saving.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFimVal() {
        return dataFimVal;
    }

    public void setDataFimVal(Date dataFimVal) {
        this.dataFimVal = dataFimVal;
    }

    public Date getDataInicioVal() {
        return dataInicioVal;
    }

    public void setDataInicioVal(Date dataInicioVal) {
        this.dataInicioVal = dataInicioVal;
    }

    public Short getDesativarEnvio() {
        return desativarEnvio;
    }

    public void setDesativarEnvio(Short desativarEnvio) {
        this.desativarEnvio = desativarEnvio;
    }

    public String getDescricaoEntidade() {
        return descricaoEntidade;
    }

    public void setDescricaoEntidade(String descricaoEntidade) {
        this.descricaoEntidade = descricaoEntidade;
    }

    public EmissaoAvisoTrabalhado getEmissaoAviso() {
        return emissaoAviso;
    }

    public void setEmissaoAviso(EmissaoAvisoTrabalhado emissaoAviso) {
        this.emissaoAviso = emissaoAviso;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EmpresaRh getEmpresaRH() {
        return empresaRH;
    }

    public void setEmpresaRH(EmpresaRh empresaRH) {
        this.empresaRH = empresaRH;
    }

    public EsocCadastroReintegracao2298 getEsocCadastroReintegracao() {
        return esocCadastroReintegracao;
    }

    public void setEsocCadastroReintegracao(EsocCadastroReintegracao2298 esocCadastroReintegracao) {
        this.esocCadastroReintegracao = esocCadastroReintegracao;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }

    public EsocFechamentoFolha getEsocFechamentoFolha() {
        return esocFechamentoFolha;
    }

    public void setEsocFechamentoFolha(EsocFechamentoFolha esocFechamentoFolha) {
        this.esocFechamentoFolha = esocFechamentoFolha;
    }

    public EsocPagamentoContigencia getEsocPagamentoContigencia() {
        return esocPagamentoContigencia;
    }

    public void setEsocPagamentoContigencia(EsocPagamentoContigencia esocPagamentoContigencia) {
        this.esocPagamentoContigencia = esocPagamentoContigencia;
    }

    public EsocS1010 getEsocS1200() {
        return esocS1200;
    }

    public void setEsocS1200(EsocS1010 esocS1200) {
        this.esocS1200 = esocS1200;
    }

    public ESocS1020 getEsocS1210() {
        return esocS1210;
    }

    public void setEsocS1210(ESocS1020 esocS1210) {
        this.esocS1210 = esocS1210;
    }

    public EsocCadastroEstabelecimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EsocCadastroEstabelecimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    /**
     * Many-to-one links fetch eagerly by JPA default, so loading a pre-event may also load the row
     * it points at here and that row's own links.
     */
    public EsocPreEvento getEventoPosterior() {
        return eventoPosterior;
    }

    public void setEventoPosterior(EsocPreEvento eventoPosterior) {
        this.eventoPosterior = eventoPosterior;
    }

    public Short getEventoProdRestritaProducao() {
        return eventoProdRestritaProducao;
    }

    public void setEventoProdRestritaProducao(Short eventoProdRestritaProducao) {
        this.eventoProdRestritaProducao = eventoProdRestritaProducao;
    }

    public EsocExclusaoEventos getExclusaoEventos() {
        return exclusaoEventos;
    }

    public void setExclusaoEventos(EsocExclusaoEventos exclusaoEventos) {
        this.exclusaoEventos = exclusaoEventos;
    }

    public EsocFechamentoFolha getFechamentoEventos() {
        return fechamentoEventos;
    }

    public void setFechamentoEventos(EsocFechamentoFolha fechamentoEventos) {
        this.fechamentoEventos = fechamentoEventos;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public Short getFormaGeracao() {
        return formaGeracao;
    }

    public void setFormaGeracao(Short formaGeracao) {
        this.formaGeracao = formaGeracao;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public String getIdentificacaoEntidade() {
        return identificacaoEntidade;
    }

    public void setIdentificacaoEntidade(String identificacaoEntidade) {
        this.identificacaoEntidade = identificacaoEntidade;
    }

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public LancamentoAtestado getLancamentoAtestado() {
        return lancamentoAtestado;
    }

    public void setLancamentoAtestado(LancamentoAtestado lancamentoAtestado) {
        this.lancamentoAtestado = lancamentoAtestado;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTrbutaria() {
        return lotacaoTrbutaria;
    }

    public void setLotacaoTrbutaria(EsocCadastroLotacaoTributaria lotacaoTrbutaria) {
        this.lotacaoTrbutaria = lotacaoTrbutaria;
    }

    public EsocReaberturaEventos getReaberturaEventos() {
        return reaberturaEventos;
    }

    public void setReaberturaEventos(EsocReaberturaEventos reaberturaEventos) {
        this.reaberturaEventos = reaberturaEventos;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public EsocSuspensaoFerias getSuspensaoFerias() {
        return suspensaoFerias;
    }

    public void setSuspensaoFerias(EsocSuspensaoFerias suspensaoFerias) {
        this.suspensaoFerias = suspensaoFerias;
    }

    public ProcessoFiscal getTabelaProcesso() {
        return tabelaProcesso;
    }

    public void setTabelaProcesso(ProcessoFiscal tabelaProcesso) {
        this.tabelaProcesso = tabelaProcesso;
    }

    public TerminoTrabSemVinculo getTerminoTsv() {
        return terminoTsv;
    }

    public void setTerminoTsv(TerminoTrabSemVinculo terminoTsv) {
        this.terminoTsv = terminoTsv;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TipoEventoEsocial getTipoEventoEsocial() {
        return tipoEventoEsocial;
    }

    public void setTipoEventoEsocial(TipoEventoEsocial tipoEventoEsocial) {
        this.tipoEventoEsocial = tipoEventoEsocial;
    }

    public TransferenciaColaborador getTransferenciaColaborador() {
        return transferenciaColaborador;
    }

    public void setTransferenciaColaborador(TransferenciaColaborador transferenciaColaborador) {
        this.transferenciaColaborador = transferenciaColaborador;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public void setUsuarioDesativarEnvio(Usuario usuarioDesativarEnvio) {
        this.usuarioDesativarEnvio = usuarioDesativarEnvio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved pre-event equals only itself, even when all its links match another one; two
        // loaded objects with the same key are equal whatever their other fields hold.
        if (!(other instanceof EsocPreEvento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocPreEvento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the key alone, so the hash changes when the row is inserted; add new
        // pre-events to hash-based sets or maps only after saving them.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
