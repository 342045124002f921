/*
 * Maps the colaborador table as a JPA entity. It holds personal and document data, admission,
 * dismissal and trial-period dates, clock-time schedule fields, salary, advance and pension
 * values, and many-to-one links to company, role, cost center, tax and eSocial lookup entities.
 * Three one-to-many lists (eventos, historicoHorario, preEventosEsocial) are owned by their child
 * entities through a colaborador field, and every operation cascades to them from here. Three
 * many-to-many lists are stored through join tables that this side owns. Identity rests on the
 * generated identificador, while the text form shows the linked Pessoa.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "colaborador")
public class Colaborador implements Serializable {

    /**
     * Null until insert; the database identity column supplies it, and equals and hashCode depend
     * on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_colaborador")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento_folha")
    private TipoPagamentoFolha tipoPagamentoFolha;

    /**
     * TemporalType.TIME keeps only the time of day. A Date set to any day at 08:00 is stored as
     * 08:00 with its date part discarded, so entrada, inicioIntervalo, finalIntervalo and saida
     * carry clock times only.
     */
    @Temporal(TemporalType.TIME)
    private Date saida;

    @Temporal(TemporalType.TIME)
    private Date inicioIntervalo;

    @Temporal(TemporalType.TIME)
    private Date finalIntervalo;

    @Temporal(TemporalType.TIME)
    private Date entrada;

    /**
     * ativo and the other Short flags have no initializer, so a new instance holds null until set.
     * Code that unboxes them must check for null first.
     */
    private Short ativo;

    private Short addNoturnoHabitual;

    /**
     * This side owns the colaborador_beneficiario_pensao join table. On save, its rows follow this
     * list's contents, one per id_colaborador and id_beneficiario_pensao_alimenticia pair. No
     * cascade is set, so each beneficiary must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "colaborador_beneficiario_pensao", joinColumns = @JoinColumn(name = "id_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_beneficiario_pensao_alimenticia"))
    private List<BeneficiarioPensaoAlimenticia> beneficiarioPensao;

    /**
     * Same owning join-table pattern as above, through colaborador_dependentes_plano_saude;
     * dependents are not cascaded.
     */
    @ManyToMany
    @JoinTable(name = "colaborador_dependentes_plano_saude", joinColumns = @JoinColumn(name = "id_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_dependente_plano_saude"))
    private List<DependentePlanoSaude> dependentesPlanoSaude;

    @ManyToOne
    @JoinColumn(name = "id_esoc_indicativo_inss")
    private EsocIndicativoInss esocIndicativoInss;

    private Short horaExtraHabitual;

    /**
     * Owning side of colaborador_multiplos_vinculos; the listed CadastroMultiplosVinculos rows
     * must exist already, since nothing cascades to them.
     */
    @ManyToMany
    @JoinTable(name = "colaborador_multiplos_vinculos", joinColumns = @JoinColumn(name = "id_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_cadastro_multiplos_vinculos"))
    private List<CadastroMultiplosVinculos> multiplosVinculos;

    /**
     * The percentages and amounts in this class are nullable Double wrappers with no range
     * enforced here. Null means "not set" and is distinct from 0.0.
     */
    private Double percValorAdiantamento;

    private Double percentualPensao;

    /**
     * A Short code whose allowed values this class does not check.
     */
    private Short tipoAdiantamento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento_pensao")
    private TipoPagamentoPensao tipoPagamentoPensao;

    private Double valorFixoPensao;

    /**
     * mappedBy makes EventoColaborador's colaborador field the owning side, so each event's
     * foreign key is written from that field. An event added here without setting it is saved
     * unlinked. CascadeType.ALL carries persist, merge, remove, refresh and detach from this
     * Colaborador to every event in the list.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL)
    private List<EventoColaborador> eventos;

    /**
     * Stored as a time of day in a Date, not as a number of hours or a duration.
     */
    @Temporal(TemporalType.TIME)
    private Date horasMesColaborador;

    /**
     * The only field with an initializer: new instances start at 0. Rows loaded from the database
     * take the stored value, which may be null.
     */
    private Short possuiDescontoPensao = 0;

    private Double salarioPeriodo;

    private String carteiraProfissional;

    private String carteiraReservista;

    @ManyToOne
    @JoinColumn(name = "id_categoria_sefip")
    private CategoriaTrabalhador categoriaSefip;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    // The employee's place of work (its eSocial work environment), as the CTPS return protocol's BI filters it.
    @ManyToOne
    @JoinColumn(name = "id_local_trabalho")
    private EsocAmbienteTrabalho localTrabalhor;

    @ManyToOne
    @JoinColumn(name = "id_cidade_nascimento")
    private Cidade cidadeNascimento;

    /**
     * TemporalType.DATE keeps only the calendar day. Any time part on dataAdmissao, dataDemissao,
     * dataEmissaoCTPS or the two trial-period dates is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAdmissao;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataDemissao;

    @Temporal(TemporalType.DATE)
    private Date dataEmissaoCTPS;

    /**
     * Held as text, not a number, so any arithmetic on it needs parsing first.
     */
    private String diasExperiencia;

    private Double diasJornada;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_esoc_categoria_trabalhador")
    private EsocCategoriaTrabalhador esocCategoriaTrabalhador;

    @ManyToOne
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelecimento estabelecimento;

    @ManyToOne
    @JoinColumn(name = "id_estado_civil")
    private EstadoCivil estadoCivil;

    private byte[] fotoColaborador;

    @ManyToOne
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    private Short gerarArredondamento;

    private Short gerarFinanceiro;

    @ManyToOne
    @JoinColumn(name = "id_grau_instrucao")
    private GrauInstrucao grauInstrucao;

    /**
     * Same child-owned, fully cascaded pattern as eventos: each HistoricoHorarioColaborador needs
     * its colaborador set to be linked on save.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL)
    private List<HistoricoHorarioColaborador> historicoHorario;

    @ManyToOne
    @JoinColumn(name = "id_horario_trabalho")
    private HorarioTrabalho horarioTrabalho;

    private Double horasTrabDia;

    private Integer jornadaSemanal;

    @ManyToOne
    @JoinColumn(name = "id_lotacao_tributaria")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    @ManyToOne
    @JoinColumn(name = "id_nacionalidade")
    private Nacionalidade nacionalidade;

    private String nomeMae;

    private String nomePai;

    /**
     * An Integer, so it holds at most 2,147,483,647 and cannot keep leading zeros.
     */
    private Integer numeroPis;

    private String numeroRegistro;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Child-owned through EsocPreEvento's colaborador field, with every operation cascaded.
     * Removing this Colaborador removes its pre-events along with it.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL)
    private List<EsocPreEvento> preEventosEsocial;

    @Temporal(TemporalType.DATE)
    private Date primeiraDataExperiencia;

    @ManyToOne
    @JoinColumn(name = "id_raca_cor")
    private RacaCor racaCor;

    @Temporal(TemporalType.DATE)
    private Date segundaDataExperiencia;

    private String serieCarteiraProfissional;

    @ManyToOne
    @JoinColumn(name = "id_situacao_colaborador")
    private SituacaoColaborador situacaoColaborador;

    @ManyToOne
    @JoinColumn(name = "id_tipo_admissao_rais")
    private TipoAdmissaoRais tipoAdmissaoRais;

    @ManyToOne
    @JoinColumn(name = "id_tipo_colaborador")
    private TipoColaborador tipoColaborador;

    @ManyToOne
    @JoinColumn(name = "id_tipo_deficiencia")
    private TipoDeficiencia tipoDeficiencia;

    @ManyToOne
    @JoinColumn(name = "id_tipo_salario")
    private TipoSalario tipoSalario;

    private String tituloEleitor;

    @ManyToOne
    @JoinColumn(name = "id_uf_carteira_profissional")
    private UnidadeFederativa ufCarteiraProfissional;

    private Double valorPorHora;

    private Double valorSalario;

    private Double valorTributosPorHora;

    /**
     * Read by equals and hashCode; it is null until the entity has been inserted.
     */
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCarteiraProfissional() {
        return carteiraProfissional;
    }

    public void setCarteiraProfissional(String carteiraProfissional) {
        this.carteiraProfissional = carteiraProfissional;
    }

    public String getCarteiraReservista() {
        return carteiraReservista;
    }

    public void setCarteiraReservista(String carteiraReservista) {
        this.carteiraReservista = carteiraReservista;
    }

    public CategoriaTrabalhador getCategoriaSefip() {
        return categoriaSefip;
    }

    public void setCategoriaSefip(CategoriaTrabalhador categoriaSefip) {
        this.categoriaSefip = categoriaSefip;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public EsocAmbienteTrabalho getLocalTrabalhor() {
        return localTrabalhor;
    }

    public void setLocalTrabalhor(EsocAmbienteTrabalho localTrabalhor) {
        this.localTrabalhor = localTrabalhor;
    }

    public Cidade getCidadeNascimento() {
        return cidadeNascimento;
    }

    public void setCidadeNascimento(Cidade cidadeNascimento) {
        this.cidadeNascimento = cidadeNascimento;
    }

    /**
     * Returns the mutable Date itself with no copy, so calling setTime on the result changes this
     * entity's admission date.
     */
    public Date getDataAdmissao() {
        return dataAdmissao;
    }

    public void setDataAdmissao(Date dataAdmissao) {
        this.dataAdmissao = dataAdmissao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataDemissao() {
        return dataDemissao;
    }

    public void setDataDemissao(Date dataDemissao) {
        this.dataDemissao = dataDemissao;
    }

    public Date getDataEmissaoCTPS() {
        return dataEmissaoCTPS;
    }

    public void setDataEmissaoCTPS(Date dataEmissaoCTPS) {
        this.dataEmissaoCTPS = dataEmissaoCTPS;
    }

    public String getDiasExperiencia() {
        return diasExperiencia;
    }

    public void setDiasExperiencia(String diasExperiencia) {
        this.diasExperiencia = diasExperiencia;
    }

    public Double getDiasJornada() {
        return diasJornada;
    }

    public void setDiasJornada(Double diasJornada) {
        this.diasJornada = diasJornada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocCategoriaTrabalhador getEsocCategoriaTrabalhador() {
        return esocCategoriaTrabalhador;
    }

    public void setEsocCategoriaTrabalhador(EsocCategoriaTrabalhador esocCategoriaTrabalhador) {
        this.esocCategoriaTrabalhador = esocCategoriaTrabalhador;
    }

    public EsocCadastroEstabelecimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EsocCadastroEstabelecimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public EstadoCivil getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(EstadoCivil estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    /**
     * Returns the same array the entity holds, and the setter keeps the array it is given. Writing
     * into either array changes the stored photo bytes.
     */
    public byte[] getFotoColaborador() {
        return fotoColaborador;
    }

    public void setFotoColaborador(byte[] fotoColaborador) {
        this.fotoColaborador = fotoColaborador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Short getGerarArredondamento() {
        return gerarArredondamento;
    }

    public void setGerarArredondamento(Short gerarArredondamento) {
        this.gerarArredondamento = gerarArredondamento;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public GrauInstrucao getGrauInstrucao() {
        return grauInstrucao;
    }

    public void setGrauInstrucao(GrauInstrucao grauInstrucao) {
        this.grauInstrucao = grauInstrucao;
    }

    /**
     * Returns the live list, or null if none was set or loaded. New entries cascade on save but
     * still need their own colaborador set.
     */
    public List<HistoricoHorarioColaborador> getHistoricoHorario() {
        return historicoHorario;
    }

    public void setHistoricoHorario(List<HistoricoHorarioColaborador> historicoHorario) {
        this.historicoHorario = historicoHorario;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public Double getHorasTrabDia() {
        return horasTrabDia;
    }

    public void setHorasTrabDia(Double horasTrabDia) {
        this.horasTrabDia = horasTrabDia;
    }

    public Integer getJornadaSemanal() {
        return jornadaSemanal;
    }

    public void setJornadaSemanal(Integer jornadaSemanal) {
        this.jornadaSemanal = jornadaSemanal;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(EsocCadastroLotacaoTributaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    public Nacionalidade getNacionalidade() {
        return nacionalidade;
    }

    public void setNacionalidade(Nacionalidade nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    public String getNomeMae() {
        return nomeMae;
    }

    public void setNomeMae(String nomeMae) {
        this.nomeMae = nomeMae;
    }

    public String getNomePai() {
        return nomePai;
    }

    public void setNomePai(String nomePai) {
        this.nomePai = nomePai;
    }

    public Integer getNumeroPis() {
        return numeroPis;
    }

    public void setNumeroPis(Integer numeroPis) {
        this.numeroPis = numeroPis;
    }

    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Returns the cascaded list itself, so additions and removals act directly on what this entity
     * saves.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Date getPrimeiraDataExperiencia() {
        return primeiraDataExperiencia;
    }

    public void setPrimeiraDataExperiencia(Date primeiraDataExperiencia) {
        this.primeiraDataExperiencia = primeiraDataExperiencia;
    }

    public RacaCor getRacaCor() {
        return racaCor;
    }

    public void setRacaCor(RacaCor racaCor) {
        this.racaCor = racaCor;
    }

    public Date getSegundaDataExperiencia() {
        return segundaDataExperiencia;
    }

    public void setSegundaDataExperiencia(Date segundaDataExperiencia) {
        this.segundaDataExperiencia = segundaDataExperiencia;
    }

    public String getSerieCarteiraProfissional() {
        return serieCarteiraProfissional;
    }

    public void setSerieCarteiraProfissional(String serieCarteiraProfissional) {
        this.serieCarteiraProfissional = serieCarteiraProfissional;
    }

    public SituacaoColaborador getSituacaoColaborador() {
        return situacaoColaborador;
    }

    public void setSituacaoColaborador(SituacaoColaborador situacaoColaborador) {
        this.situacaoColaborador = situacaoColaborador;
    }

    public TipoAdmissaoRais getTipoAdmissaoRais() {
        return tipoAdmissaoRais;
    }

    public void setTipoAdmissaoRais(TipoAdmissaoRais tipoAdmissaoRais) {
        this.tipoAdmissaoRais = tipoAdmissaoRais;
    }

    public TipoColaborador getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public TipoDeficiencia getTipoDeficiencia() {
        return tipoDeficiencia;
    }

    public void setTipoDeficiencia(TipoDeficiencia tipoDeficiencia) {
        this.tipoDeficiencia = tipoDeficiencia;
    }

    public TipoSalario getTipoSalario() {
        return tipoSalario;
    }

    public void setTipoSalario(TipoSalario tipoSalario) {
        this.tipoSalario = tipoSalario;
    }

    public String getTituloEleitor() {
        return tituloEleitor;
    }

    public void setTituloEleitor(String tituloEleitor) {
        this.tituloEleitor = tituloEleitor;
    }

    public UnidadeFederativa getUfCarteiraProfissional() {
        return ufCarteiraProfissional;
    }

    public void setUfCarteiraProfissional(UnidadeFederativa ufCarteiraProfissional) {
        this.ufCarteiraProfissional = ufCarteiraProfissional;
    }

    public Double getValorPorHora() {
        return valorPorHora;
    }

    public void setValorPorHora(Double valorPorHora) {
        this.valorPorHora = valorPorHora;
    }

    public Double getValorSalario() {
        return valorSalario;
    }

    public void setValorSalario(Double valorSalario) {
        this.valorSalario = valorSalario;
    }

    public Double getValorTributosPorHora() {
        return valorTributosPorHora;
    }

    public void setValorTributosPorHora(Double valorTributosPorHora) {
        this.valorTributosPorHora = valorTributosPorHora;
    }

    /**
     * Returns the live list; it is null on a new instance, since the field has no initializer.
     */
    public List<EventoColaborador> getEventos() {
        return eventos;
    }

    /**
     * Swaps in a new list reference. Without orphanRemoval on the mapping, events left out of the
     * new list are not deleted by this mapping.
     */
    public void setEventos(List<EventoColaborador> eventos) {
        this.eventos = eventos;
    }

    public Date getHorasMesColaborador() {
        return horasMesColaborador;
    }

    public void setHorasMesColaborador(Date horasMesColaborador) {
        this.horasMesColaborador = horasMesColaborador;
    }

    /**
     * Returns 0 on a fresh instance because of the field's initializer, not null.
     */
    public Short getPossuiDescontoPensao() {
        return possuiDescontoPensao;
    }

    public void setPossuiDescontoPensao(Short possuiDescontoPensao) {
        this.possuiDescontoPensao = possuiDescontoPensao;
    }

    public Double getSalarioPeriodo() {
        return salarioPeriodo;
    }

    public void setSalarioPeriodo(Double salarioPeriodo) {
        this.salarioPeriodo = salarioPeriodo;
    }

    public Short getAddNoturnoHabitual() {
        return addNoturnoHabitual;
    }

    public void setAddNoturnoHabitual(Short addNoturnoHabitual) {
        this.addNoturnoHabitual = addNoturnoHabitual;
    }

    public List<BeneficiarioPensaoAlimenticia> getBeneficiarioPensao() {
        return beneficiarioPensao;
    }

    public void setBeneficiarioPensao(List<BeneficiarioPensaoAlimenticia> beneficiarioPensao) {
        this.beneficiarioPensao = beneficiarioPensao;
    }

    public List<DependentePlanoSaude> getDependentesPlanoSaude() {
        return dependentesPlanoSaude;
    }

    public void setDependentesPlanoSaude(List<DependentePlanoSaude> dependentesPlanoSaude) {
        this.dependentesPlanoSaude = dependentesPlanoSaude;
    }

    public EsocIndicativoInss getEsocIndicativoInss() {
        return esocIndicativoInss;
    }

    public void setEsocIndicativoInss(EsocIndicativoInss esocIndicativoInss) {
        this.esocIndicativoInss = esocIndicativoInss;
    }

    public Short getHoraExtraHabitual() {
        return horaExtraHabitual;
    }

    public void setHoraExtraHabitual(Short horaExtraHabitual) {
        this.horaExtraHabitual = horaExtraHabitual;
    }

    public List<CadastroMultiplosVinculos> getMultiplosVinculos() {
        return multiplosVinculos;
    }

    public void setMultiplosVinculos(List<CadastroMultiplosVinculos> multiplosVinculos) {
        this.multiplosVinculos = multiplosVinculos;
    }

    public Double getPercValorAdiantamento() {
        return percValorAdiantamento;
    }

    public void setPercValorAdiantamento(Double percValorAdiantamento) {
        this.percValorAdiantamento = percValorAdiantamento;
    }

    public Double getPercentualPensao() {
        return percentualPensao;
    }

    public void setPercentualPensao(Double percentualPensao) {
        this.percentualPensao = percentualPensao;
    }

    public Short getTipoAdiantamento() {
        return tipoAdiantamento;
    }

    public void setTipoAdiantamento(Short tipoAdiantamento) {
        this.tipoAdiantamento = tipoAdiantamento;
    }

    public TipoPagamentoPensao getTipoPagamentoPensao() {
        return tipoPagamentoPensao;
    }

    public void setTipoPagamentoPensao(TipoPagamentoPensao tipoPagamentoPensao) {
        this.tipoPagamentoPensao = tipoPagamentoPensao;
    }

    public Double getValorFixoPensao() {
        return valorFixoPensao;
    }

    public void setValorFixoPensao(Double valorFixoPensao) {
        this.valorFixoPensao = valorFixoPensao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * The time-of-day getters return the stored Date; only its clock time is persisted.
     */
    public Date getEntrada() {
        return entrada;
    }

    public void setEntrada(Date entrada) {
        this.entrada = entrada;
    }

    public Date getFinalIntervalo() {
        return finalIntervalo;
    }

    public void setFinalIntervalo(Date finalIntervalo) {
        this.finalIntervalo = finalIntervalo;
    }

    public Date getInicioIntervalo() {
        return inicioIntervalo;
    }

    public void setInicioIntervalo(Date inicioIntervalo) {
        this.inicioIntervalo = inicioIntervalo;
    }

    public Date getSaida() {
        return saida;
    }

    public void setSaida(Date saida) {
        this.saida = saida;
    }

    public TipoPagamentoFolha getTipoPagamentoFolha() {
        return tipoPagamentoFolha;
    }

    public void setTipoPagamentoFolha(TipoPagamentoFolha tipoPagamentoFolha) {
        this.tipoPagamentoFolha = tipoPagamentoFolha;
    }

    /**
     * Formats getPessoa() into the {0} placeholder instead of the identifier, so the output rests
     * on Pessoa's own text form. With no Pessoa set, the argument passed is null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    /**
     * Equal only for the same instance or a Colaborador, or subclass, with the same non-null
     * identificador. Pessoa and every other field are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Colaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Colaborador) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the identifier alone with HashCodeBuilder's 17 and 37. An unsaved instance gives
     * 629, and id 40 gives 629 + 40 = 669, so the value changes once the row is inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
