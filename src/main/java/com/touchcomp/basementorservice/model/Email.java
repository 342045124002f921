/*
 * Plain data holder for one e-mail, filled through setters by whoever sends it. Attachment lists
 * start empty and the recipient type starts as TO. The recipient set starts null until set, and
 * the zip choice comes from the constructor.
 */
package com.touchcomp.basementorservice.model;

import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.ServidorEmail;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import javax.mail.Authenticator;
import javax.mail.Message.RecipientType;

/**
 * An e-mail to send: sender, server and proxy, recipients and how they are addressed, subject,
 * body (or the template it came from) and attachments, zipped into one file when asked.
 */
public class Email {

    private String descricao;

    private ServidorEmail servidor;

    private Proxy proxy;

    private Authenticator authenticator;

    private String remetente;

    /**
     * No default here, unlike the attachment lists: getDestinatarios returns null until a set is
     * given.
     */
    private HashSet<String> destinatarios;

    /**
     * One type for the whole set, so all recipients are addressed the same way unless this is
     * changed.
     */
    private RecipientType recipientType = RecipientType.TO;

    private String assunto;

    private String corpoMensagem;

    /**
     * Kept next to corpoMensagem; nothing in this class derives one from the other.
     */
    private ModeloEmail modeloEmail;

    /**
     * Starts as an empty list so callers can add to it without a null check.
     */
    private List<File> anexos = new LinkedList<>();

    /**
     * A second list kept apart from anexos, also empty at start.
     */
    private List<File> anexosCorpoEmail = new LinkedList<>();

    private boolean ziparAnexos;

    /**
     * The only constructor, so the zip choice must be given when the e-mail is built; it can be
     * changed later through setZiparAnexos.
     */
    public Email(boolean ziparAnexos) {
        this.ziparAnexos = ziparAnexos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ServidorEmail getServidor() {
        return servidor;
    }

    public void setServidor(ServidorEmail servidor) {
        this.servidor = servidor;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    public void setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    /**
     * Returns the stored set itself, so changes made through it change this e-mail's recipients.
     */
    public HashSet<String> getDestinatarios() {
        return destinatarios;
    }

    public void setDestinatarios(HashSet<String> destinatarios) {
        this.destinatarios = destinatarios;
    }

    public RecipientType getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(RecipientType recipientType) {
        this.recipientType = recipientType;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getCorpoMensagem() {
        return corpoMensagem;
    }

    public void setCorpoMensagem(String corpoMensagem) {
        this.corpoMensagem = corpoMensagem;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
    }

    /**
     * The live list is returned; adding to it adds attachments.
     */
    public List<File> getAnexos() {
        return anexos;
    }

    /**
     * Replaces the whole list. A null here undoes the empty default, and later callers of
     * getAnexos must cope with it.
     */
    public void setAnexos(List<File> anexos) {
        this.anexos = anexos;
    }

    public List<File> getAnexosCorpoEmail() {
        return anexosCorpoEmail;
    }

    /**
     * Same replacement rule as setAnexos, for the second attachment list.
     */
    public void setAnexosCorpoEmail(List<File> anexosCorpoEmail) {
        this.anexosCorpoEmail = anexosCorpoEmail;
    }

    public boolean isZiparAnexos() {
        return ziparAnexos;
    }

    public void setZiparAnexos(boolean ziparAnexos) {
        this.ziparAnexos = ziparAnexos;
    }
}
