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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "local_ticket_atend_touch")
public class LocalTicketAtendTouch implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_ticket_atend_touch")
    private Long identificador;

    @OneToMany(mappedBy = "localTicketAtendTouch", cascade = CascadeType.ALL)
    private List<LocalTicketAtendTouchFile> arquivos;

    private String codigoVersao;

    private String dadosAtendimento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String email;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToMany
    @JoinTable(name = "local_ticket_atend_touch_logs_atendimento", joinColumns = @JoinColumn(name = "id_local_ticket_atend_touch"), inverseJoinColumns = @JoinColumn(name = "id_local_ticket_atend_touch_log"))
    private List<LocalTicketAtendTouchLog> logsAtendimento;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    @ManyToOne
    @JoinColumn(name = "id_nota_atendimento")
    private LocalTicketAtendNotaTouch notaAtendimento;

    private Integer nrProtocolo;

    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    private Short status;

    @Temporal(TemporalType.DATE)
    private Date dataPrevista;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setArquivos(List<LocalTicketAtendTouchFile> arquivos) {
        this.arquivos = arquivos;
    }

    public void setCodigoVersao(String codigoVersao) {
        this.codigoVersao = codigoVersao;
    }

    public String getDadosAtendimento() {
        return dadosAtendimento;
    }

    public void setDadosAtendimento(String dadosAtendimento) {
        this.dadosAtendimento = dadosAtendimento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<LocalTicketAtendTouchLog> getLogsAtendimento() {
        return logsAtendimento;
    }

    public void setLogsAtendimento(List<LocalTicketAtendTouchLog> logsAtendimento) {
        this.logsAtendimento = logsAtendimento;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public LocalTicketAtendNotaTouch getNotaAtendimento() {
        return notaAtendimento;
    }

    public void setNotaAtendimento(LocalTicketAtendNotaTouch notaAtendimento) {
        this.notaAtendimento = notaAtendimento;
    }

    public Integer getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Integer nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Date getDataPrevista() {
        return dataPrevista;
    }

    public void setDataPrevista(Date dataPrevista) {
        this.dataPrevista = dataPrevista;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalTicketAtendTouch) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalTicketAtendTouch) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
