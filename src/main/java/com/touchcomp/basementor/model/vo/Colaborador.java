package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "colaborador")
public class Colaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_colaborador")
    private Long identificador;

    @ManyToMany
    @JoinTable(name = "colaborador_eventos", joinColumns = @JoinColumn(name = "id_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_evento"))
    private List<Evento> eventos;

    @Temporal(TemporalType.TIME)
    private Date horasMesColaborador;

    private Short possuiDescontoPensao;

    private Double salarioPeriodo;

    @Transient
    private Object carteiraProfissional;

    private String carteiraReservista;

    @Transient
    private Object categoriaSefip;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Transient
    private Object cidadeNascimento;

    @Temporal(TemporalType.DATE)
    private Date dataAdmissao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataDemissao;

    @Temporal(TemporalType.DATE)
    private Date dataEmissaoCTPS;

    private String diasExperiencia;

    private Integer diasJornada;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Transient
    private Object esocCategoriaTrabalhador;

    @Transient
    private Object estabelecimento;

    private Short estadoCivil;

    private byte[] fotoColaborador;

    @ManyToOne
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    private Short gerarArredondamento;

    private Short gerarFinanceiro;

    @ManyToOne
    @JoinColumn(name = "id_grau_instrucao")
    private GrauInstrucao grauInstrucao;

    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL)
    private List<HistoricoHorarioColaborador> historicoHorario;

    @ManyToOne
    @JoinColumn(name = "id_horario_trabalho")
    private HorarioTrabalho horarioTrabalho;

    private Double horasTrabDia;

    @Transient
    private Object jornadaSemanal;

    @Transient
    private Object lotacaoTributaria;

    @ManyToOne
    @JoinColumn(name = "id_nacionalidade")
    private Nacionalidade nacionalidade;

    private String nomeMae;

    private String nomePai;

    private Integer numeroPis;

    private String numeroRegistro;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL)
    private List<EsocPreEvento> preEventosEsocial;

    @Transient
    private Object primeiraDataExperiencia;

    @Transient
    private Object racaCor;

    @Transient
    private Object segundaDataExperiencia;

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

    private Short tipoSalario;

    private String tituloEleitor;

    @Transient
    private Object ufCarteiraProfissional;

    private Double valorPorHora;

    private Double valorSalario;

    private Double valorTributosPorHora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Object getCarteiraProfissional() {
        return carteiraProfissional;
    }

    public void setCarteiraProfissional(Object carteiraProfissional) {
        this.carteiraProfissional = carteiraProfissional;
    }

    public String getCarteiraReservista() {
        return carteiraReservista;
    }

    public void setCarteiraReservista(String carteiraReservista) {
        this.carteiraReservista = carteiraReservista;
    }

    public Object getCategoriaSefip() {
        return categoriaSefip;
    }

    public void setCategoriaSefip(Object categoriaSefip) {
        this.categoriaSefip = categoriaSefip;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Object getCidadeNascimento() {
        return cidadeNascimento;
    }

    public void setCidadeNascimento(Object cidadeNascimento) {
        this.cidadeNascimento = cidadeNascimento;
    }

    public Date getDataAdmissao() {
        return dataAdmissao;
    }

    public void setDataAdmissao(Date dataAdmissao) {
        this.dataAdmissao = dataAdmissao;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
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

    public Integer getDiasJornada() {
        return diasJornada;
    }

    public void setDiasJornada(Integer diasJornada) {
        this.diasJornada = diasJornada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Object getEsocCategoriaTrabalhador() {
        return esocCategoriaTrabalhador;
    }

    public void setEsocCategoriaTrabalhador(Object esocCategoriaTrabalhador) {
        this.esocCategoriaTrabalhador = esocCategoriaTrabalhador;
    }

    public Object getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(Object estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public Short getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(Short estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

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

    public Object getJornadaSemanal() {
        return jornadaSemanal;
    }

    public void setJornadaSemanal(Object jornadaSemanal) {
        this.jornadaSemanal = jornadaSemanal;
    }

    public Object getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(Object lotacaoTributaria) {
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

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Object getPrimeiraDataExperiencia() {
        return primeiraDataExperiencia;
    }

    public void setPrimeiraDataExperiencia(Object primeiraDataExperiencia) {
        this.primeiraDataExperiencia = primeiraDataExperiencia;
    }

    public Object getRacaCor() {
        return racaCor;
    }

    public void setRacaCor(Object racaCor) {
        this.racaCor = racaCor;
    }

    public Object getSegundaDataExperiencia() {
        return segundaDataExperiencia;
    }

    public void setSegundaDataExperiencia(Object segundaDataExperiencia) {
        this.segundaDataExperiencia = segundaDataExperiencia;
    }

    public String getSerieCarteiraProfissional() {
        return serieCarteiraProfissional;
    }

    public void setSerieCarteiraProfissional(String serieCarteiraProfissional) {
        this.serieCarteiraProfissional = serieCarteiraProfissional;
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

    public Short getTipoSalario() {
        return tipoSalario;
    }

    public void setTipoSalario(Short tipoSalario) {
        this.tipoSalario = tipoSalario;
    }

    public String getTituloEleitor() {
        return tituloEleitor;
    }

    public void setTituloEleitor(String tituloEleitor) {
        this.tituloEleitor = tituloEleitor;
    }

    public Object getUfCarteiraProfissional() {
        return ufCarteiraProfissional;
    }

    public void setUfCarteiraProfissional(Object ufCarteiraProfissional) {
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

    public List<Evento> getEventos() {
        return eventos;
    }

    public void setEventos(List<Evento> eventos) {
        this.eventos = eventos;
    }

    public Date getHorasMesColaborador() {
        return horasMesColaborador;
    }

    public void setHorasMesColaborador(Date horasMesColaborador) {
        this.horasMesColaborador = horasMesColaborador;
    }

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

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
