/*
 * This entity owns its item rows and log rows through mappedBy collections. It holds a
 * many-to-many link to EmailPessoa rows, kept in the envio_email_bi_emails join table. Saving,
 * merging or removing it cascades to items and logs. Items dropped from their list are deleted as
 * orphans, while logs taken out of theirs stay in the database. All three collections start as
 * empty lists, so callers can add to them without a null check.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A sending of BIs by e-mail: the BIs, each with its generation format, file name and parameter
 * profile, the e-mails they go to, and the log of the sendings.
 */
@Entity
@Table(name = "envio_email_bi")
public class EnvioEmailBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_envio_email_bi")
    private Long identificador;

    private String descricao;

    /**
     * A Short flag with no value rule in this class; null is allowed at the Java level.
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The foreign key lives in EnvioEmailBIItem.envioEmailBI. Each item added here must also get
     * setEnvioEmailBI(this), or it is saved with a null id_envio_email_bi. Removing an item from
     * this list deletes its row on flush.
     */
    @OneToMany(mappedBy = "envioEmailBI", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EnvioEmailBIItem> itens = new ArrayList<>();

    /**
     * This side owns the join table and has no cascade, so each EmailPessoa must already be saved.
     * Removing one from the list deletes only its join row, not the e-mail itself.
     */
    @ManyToMany
    @JoinTable(name = "envio_email_bi_emails", joinColumns = @JoinColumn(name = "id_envio_email_bi"), inverseJoinColumns = @JoinColumn(name = "id_email_pessoa"))
    private List<EmailPessoa> emails = new ArrayList<>();

    /**
     * Cascades all operations but has no orphan removal, so taking a log out of this list leaves
     * its row in place.
     */
    @OneToMany(mappedBy = "envioEmailBI", cascade = CascadeType.ALL)
    private List<LogEnvioEmailBI> logs = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EnvioEmailBIItem> getItens() {
        return itens;
    }

    public void setItens(List<EnvioEmailBIItem> itens) {
        this.itens = itens;
    }

    public List<EmailPessoa> getEmails() {
        return emails;
    }

    public void setEmails(List<EmailPessoa> emails) {
        this.emails = emails;
    }

    public List<LogEnvioEmailBI> getLogs() {
        return logs;
    }

    public void setLogs(List<LogEnvioEmailBI> logs) {
        this.logs = logs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares nothing but identifiers, so two unsaved instances differ from each other even
        // with the same descricao.
        if (!(other instanceof EnvioEmailBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EnvioEmailBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Returns the description as it is, which may be null.
        return descricao;
    }
}
